// Stand-in for Minecraft's VertexConsumerProvider and its Immediate, which keeps what is drawn until it is flushed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    class class_4598 implements class_4597 {
        private final class_4588 buffer = new class_4588();
        List<String> drawn = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            // One buffer for every layer; the layer is ignored.
            return buffer;
        }

        public void method_22993() {
            drawn.addAll(buffer.lines);
            buffer.lines.clear();
        }
    }
}
