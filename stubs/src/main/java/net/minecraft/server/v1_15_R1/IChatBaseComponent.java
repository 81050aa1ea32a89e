// Stand-in for Minecraft's net.minecraft.server.v1_15_R1.IChatBaseComponent; ChatSerializer must stay its first nested class.
package net.minecraft.server.v1_15_R1;

import java.util.Map;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public interface IChatBaseComponent {
    /** The plain text of the component (with any section-sign colour codes). */
    String getText();

    class ChatSerializer {
        private ChatSerializer() {
        }

        /** Parses a JSON text component such as {"text":"..."} (JSON read as YAML); throws on bad JSON. */
        public static IChatBaseComponent a(String json) {
            Object parsed = new Yaml(new SafeConstructor(new LoaderOptions())).load(json);
            if (!(parsed instanceof Map) || !(((Map<?, ?>) parsed).get("text") instanceof String)) {
                throw new IllegalArgumentException("Not a text component: " + json);
            }
            String text = (String) ((Map<?, ?>) parsed).get("text");
            return () -> text;
        }
    }
}
