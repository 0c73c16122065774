/*
 * Registers a single operator-only /deathspectator command tree on the command-registration event.
 * Its subcommands read and write three static boolean flags on Deathspectatorneoforge: enabled,
 * message and drop. The on/off handlers share one pattern: compare the requested value with the
 * current flag, then either reply in red that nothing changed or assign the flag and confirm. A
 * status subcommand reports all three flags in one coloured, multi-line reply.
 */
package ds.katto.deathspectatorneoforge;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "deathspectatorneoforge")
public class Command {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The requires check sits on the root literal, so permission level 4 (the highest operator
        // level) gates every subcommand. "message" and "drop" have no executes of their own, so
        // they run only when followed by on or off.
        dispatcher.register(
                Commands.literal("deathspectator")
                        .requires(source -> source.hasPermission(4))
                        .then(
                                Commands.literal("on")
                                        .executes(context -> setDeathSpectator(context.getSource(), true))
                        )
                        .then(
                                Commands.literal("off")
                                        .executes(context -> setDeathSpectator(context.getSource(), false))
                        )
                        .then(
                                Commands.literal("message")
                                        .then(
                                                Commands.literal("on")
                                                        .executes(context -> setMessage(context.getSource(), true))
                                        )
                                        .then(
                                                Commands.literal("off")
                                                        .executes(context -> setMessage(context.getSource(), false))
                                        )
                        )
                        .then(
                                Commands.literal("drop")
                                        .then(
                                                Commands.literal("on")
                                                        .executes(context -> setDrop(context.getSource(), true))
                                        )
                                        .then(
                                                Commands.literal("off")
                                                        .executes(context -> setDrop(context.getSource(), false))
                                        )
                        )
                        .then(
                                Commands.literal("status")
                                        .executes(context -> showStatus(context.getSource()))
                        )
        );
    }

    private static int setDeathSpectator(CommandSourceStack source, boolean value) {
        // A request that matches the current flag is still reported through sendSuccess in red
        // (0xFF5555) and returns 1. Brigadier therefore counts it as a success, not an error. The
        // true argument also lets the feedback reach other operators and the server log.
        if (value == Deathspectatorneoforge.deathSpectatorEnabled) {
            Component message = Component.literal(value ? "Death Spectator is already set to on." : "Death Spectator is already set to off.")
                    .withStyle(style -> style.withColor(TextColor.fromRgb(0xFF5555)));
            source.sendSuccess(() -> message, true);
            return 1;
        }
        // This writes shared static state, so the new value is what every later read of the field
        // sees, including the status report below.
        Deathspectatorneoforge.deathSpectatorEnabled = value;
        Component successMessage = Component.literal(value ? "Death Spectator set to on." : "Death Spectator set to off.");
        source.sendSuccess(() -> successMessage, true);
        return 1;
    }

    /**
     * Follows the same compare, then assign or refuse, pattern as setDeathSpectator, applied to
     * the message flag.
     */
    private static int setMessage(CommandSourceStack source, boolean value) {
        if (value == Deathspectatorneoforge.deathSpectatorMessage) {
            Component message = Component.literal(value ? "Death message are already set to on." : "Death message are already set to off.")
                    .withStyle(style -> style.withColor(TextColor.fromRgb(0xFF5555)));
            source.sendSuccess(() -> message, true);
            return 1;
        }
        Deathspectatorneoforge.deathSpectatorMessage = value;
        Component successMessage = Component.literal(value ? "Death message set to on." : "Death message set to off.");
        source.sendSuccess(() -> successMessage, true);
        return 1;
    }

    /**
     * Follows the same pattern again for the item-drop flag; an unchanged request leaves
     * deathSpectatorDrop untouched.
     */
    private static int setDrop(CommandSourceStack source, boolean value) {
        if (value == Deathspectatorneoforge.deathSpectatorDrop) {
            Component message = Component.literal(value ? "Items dropping is already set to on." : "Items dropping is already set to off.")
                    .withStyle(style -> style.withColor(TextColor.fromRgb(0xFF5555)));
            source.sendSuccess(() -> message, true);
            return 1;
        }
        Deathspectatorneoforge.deathSpectatorDrop = value;
        Component successMessage = Component.literal(value ? "Items dropping set to on." : "Items dropping set to off.");
        source.sendSuccess(() -> successMessage, true);
        return 1;
    }

    /**
     * Each line pairs a label with an on/off word coloured green (0x55FF55) when the flag is true
     * and red when it is false. For example, enabled=true, message=false, drop=true gives a green
     * "on", a red "off" and a green "on".
     */
    private static int showStatus(CommandSourceStack source) {
        Component deathSpectatorStatus = Component.literal("Death Spectator: ")
                .append(Component.literal(Deathspectatorneoforge.deathSpectatorEnabled ? "on" : "off")
                        .withStyle(style -> style.withColor(Deathspectatorneoforge.deathSpectatorEnabled ? TextColor.fromRgb(0x55FF55) : TextColor.fromRgb(0xFF5555))));

        Component messageStatus = Component.literal("Death Message: ")
                .append(Component.literal(Deathspectatorneoforge.deathSpectatorMessage ? "on" : "off")
                        .withStyle(style -> style.withColor(Deathspectatorneoforge.deathSpectatorMessage ? TextColor.fromRgb(0x55FF55) : TextColor.fromRgb(0xFF5555))));

        Component dropStatus = Component.literal("Items Drop: ")
                .append(Component.literal(Deathspectatorneoforge.deathSpectatorDrop ? "on" : "off")
                        .withStyle(style -> style.withColor(Deathspectatorneoforge.deathSpectatorDrop ? TextColor.fromRgb(0x55FF55) : TextColor.fromRgb(0xFF5555))));

        // The white style is set on the root component, so the appended labels and separators
        // inherit it, while the on/off words keep their own colours. The newlines put the header,
        // dashes and the three status lines on separate chat lines.
        Component statusMessage = Component.literal("Death Spectator Status:")
                .withStyle(chatStyle -> chatStyle.withColor(TextColor.fromRgb(0xFFFFFF)))
                .append("\n-------------------------\n")
                .append(deathSpectatorStatus)
                .append("\n")
                .append(messageStatus)
                .append("\n")
                .append(dropStatus)
                .append("\n-------------------------");

        // Always returns 1, because reading the flags cannot fail.
        source.sendSuccess(() -> statusMessage, true);
        return 1;
    }

}
