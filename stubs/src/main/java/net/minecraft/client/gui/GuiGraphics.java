// Stand-in for Minecraft's GuiGraphics: draws no pixels, records each call as a line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();

    /**
     * Draws nothing; it records the call and notes a texture absent from the classpath as missing.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        boolean found = GuiGraphics.class.getClassLoader().getResource(path) != null;
        calls.add("blit " + texture + (found ? "" : " (missing)") + " at " + x + "," + y
                + " from " + u + "," + v + " size " + width + "x" + height);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d,%d to %d,%d colour %08X", x1, y1, x2, y2, color));
    }
}
