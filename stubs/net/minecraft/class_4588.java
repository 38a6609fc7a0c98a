// Stand-in for Minecraft's VertexConsumer: collects the shapes drawn into it as readable lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4588 {
    final List<String> lines = new ArrayList<>();
}
