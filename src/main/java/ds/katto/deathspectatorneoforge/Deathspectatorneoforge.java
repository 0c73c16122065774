/*
 * Marks the mod's entry class and holds three static on/off settings, each starting enabled.
 */
package ds.katto.deathspectatorneoforge;

import net.neoforged.fml.common.Mod;

@Mod("deathspectatorneoforge")
public class Deathspectatorneoforge {

    public static boolean deathSpectatorEnabled = true;

    public static boolean deathSpectatorMessage = true;

    public static boolean deathSpectatorDrop = true;

}
