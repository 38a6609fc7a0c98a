// Stand-in for Minecraft's GraphicsMode: fast, under the name the mod calls, and the game's default.
package net.minecraft;

public enum class_5365 {
    field_25427, FANCY
}
