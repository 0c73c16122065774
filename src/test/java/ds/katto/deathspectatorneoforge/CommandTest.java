/*
 * Checks the deathspectator commands end to end: a fresh bus with the Command class registered
 * receives a RegisterCommandsEvent that fills a private dispatcher, and each test runs command
 * strings and checks the reply text, colours and static flags. Since those flags outlive a test,
 * every test first runs "on" to fix a known state.
 */
package ds.katto.deathspectatorneoforge;

import static org.junit.Assert.*;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import org.junit.Test;

public class CommandTest {

    /**
     * Expected colour of an already-set reply and of an off value in the status report.
     */
    private static final TextColor RED = TextColor.fromRgb(0xFF5555);

    private final List<Component> replies = new ArrayList<>();

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public CommandTest() {
        var bus = BusBuilder.builder().build();
        bus.register(Command.class);
        // Posting the event is what adds the deathspectator literal to this dispatcher; without it
        // every execute throws.
        bus.post(new RegisterCommandsEvent(dispatcher));
    }

    /**
     * Clears replies first, so it returns only this call's texts; for example, run(4, "off",
     * "off") gives two strings. A refused command throws out of execute.
     */
    private List<String> run(int level, String... commands) {
        replies.clear();
        for (String command : commands) {
            assertEquals(1, dispatcher.execute("deathspectator " + command, new CommandSourceStack(level, replies::add)));
        }
        return replies.stream().map(Component::getString).toList();
    }

    @Test
    public void onOffChangesOnceThenAnswersInRed() {
        run(4, "on");
        assertEquals(List.of("Death Spectator set to off.", "Death Spectator is already set to off."), run(4, "off", "off"));
        assertNull(replies.get(0).getStyle().getColor());
        assertEquals(RED, replies.get(1).getStyle().getColor());
        assertFalse(Deathspectatorneoforge.deathSpectatorEnabled);
    }

    @Test
    public void messageAndDropEachSetTheirOwnFlag() {
        run(4, "on", "message on", "drop on");
        assertEquals(List.of("Death message set to off.", "Death message are already set to off.", "Items dropping set to off.",
                "Items dropping is already set to off."), run(4, "message off", "message off", "drop off", "drop off"));
        assertTrue(Deathspectatorneoforge.deathSpectatorEnabled);
    }

    @Test
    public void statusShowsEachFlagGreenOrRed() {
        String dashes = "\n-------------------------";
        assertEquals("Death Spectator Status:" + dashes + "\nDeath Spectator: on\nDeath Message: off\nItems Drop: on" + dashes,
                run(4, "on", "message off", "drop on", "status").get(3));
        // Siblings 1, 3 and 5 are the three flag entries, and each one's first sibling holds the
        // coloured value; only the message entry, set off, is red.
        List<Component> lines = replies.get(3).getSiblings();
        TextColor green = TextColor.fromRgb(0x55FF55);
        for (int line = 1; line < 6; line += 2) {
            assertEquals(line == 3 ? RED : green, lines.get(line).getSiblings().get(0).getStyle().getColor());
        }
    }

    @Test
    public void incompleteCommandsAndLowerLevelsAreRefused() {
        run(4, "on");
        // A trailing space leaves only the root word, which must not run alone, and "message"
        // without on or off is also incomplete.
        assertThrows(IllegalArgumentException.class, () -> run(4, ""));
        assertThrows(IllegalArgumentException.class, () -> run(4, "message"));
        // Refused at level 3 though accepted at 4, so the flag stays on.
        assertThrows(IllegalArgumentException.class, () -> run(3, "off"));
        assertTrue(Deathspectatorneoforge.deathSpectatorEnabled);
    }

}
