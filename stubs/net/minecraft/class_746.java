// Stand-in for Minecraft's ClientPlayerEntity: the player, its inventory, and its chat.
package net.minecraft;

public class class_746 extends class_1309 {
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Overlay is ignored; the message goes to chat either way.
        class_310.method_1551().chat.add(message.getString());
    }
}
