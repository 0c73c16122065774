// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

/**
 * Only colour, unlike Minecraft's Style.
 */
public record Style(TextColor color) {

    public Style withColor(TextColor color) {
        return new Style(color);
    }

    public TextColor getColor() {
        return color;
    }

}
