// Stand-in for Minecraft's AttributeModifier (an addition to the base value).
package net.minecraft.world.entity.ai.attributes;

public record AttributeModifier(double amount) {
    public double m_22218_() {
        return amount;
    }
}
