// Stand-in for Minecraft's Keyboard: keeps the clipboard where it can be read.
package net.minecraft;

public class class_309 {
    public String clipboard = "";

    public void method_1455(String text) {
        // Only kept in this field; Keyboard writes the system clipboard.
        clipboard = text;
    }
}
