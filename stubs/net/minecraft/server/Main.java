// Stand-in for a NeoForge dedicated server.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Scanner;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class Main {

    /**
     * Unlike Minecraft's server Main, which parses server options, this treats the first argument
     * as a mod jar and the optional second as the console's permission level.
     */
    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Main.class.getClassLoader());
        try (JarFile jar = new JarFile(args[0])) {
            for (String name : jar.stream().map(JarEntry::getName).filter(name -> name.endsWith(".class")).toList()) {
                Class<?> type = loader.loadClass(name.substring(0, name.length() - 6).replace('/', '.'));
                if (type.isAnnotationPresent(Mod.class)) {
                    type.getConstructor().newInstance();
                }
                if (type.isAnnotationPresent(EventBusSubscriber.class)) {
                    NeoForge.EVENT_BUS.register(type);
                }
            }
        }
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        CommandSourceStack console = new CommandSourceStack(args.length > 1 ? Integer.parseInt(args[1]) : 4, message -> System.out.println(message.getString()));
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine();
            try {
                dispatcher.execute(line.replaceFirst("^/", ""), console);
            } catch (IllegalArgumentException refusal) {
                System.out.println(refusal.getMessage());
            }
        }
    }

}
