/*
 * Checks what the mod registers at load, read from the lines the client logs while loading. It
 * then drives the /noodle commands and checks the server flag, the client flag and the respawn
 * pad. Other tests restart the client in Chinese to check translated texts and how the language
 * reaches the server, and scan the sources for keys missing from either language file.
 */
package com.fennelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fennelix.client.ClientNoodleModeState;
import com.fennelix.client.ModKeyMappings;
import com.fennelix.entity.ModEntities;
import com.fennelix.items.ModItems;
import com.fennelix.physics.NoodleData;
import com.fennelix.util.LanguageState;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class LoadAndModeTest extends GameTest {
    @Test
    void loadRegistersItemEntityChannelKeyRendererTabAndCommands() {
        assertEquals(1, ModItems.NOODLE_REMOTE.get().maxStackSize);
        assertEquals(0.8F, ModEntities.RAGDOLL.get().width);
        assertEquals(1.8F, ModEntities.RAGDOLL.get().height);
        assertEquals('V', ModKeyMappings.VAULT.key);
        assertTrue(loaded.contains("key mapping key.fennelix.vault \"Vault\" on V in key.categories.fennelix \"FenneLix\""));
        // Exactly four messages on the fennelix:main channel, one log line each.
        assertEquals(4, loaded.stream().filter(line -> line.startsWith("channel fennelix:main message")).count());
        assertTrue(loaded.contains("renderer for fennelix:ragdoll: RagdollRenderer"));
        // The client offers the mod two tabs; only tools and utilities may receive anything, and
        // only the remote.
        assertEquals(List.of("creative tab minecraft:tools_and_utilities gets fennelix:noodle_remote"),
                loaded.stream().filter(line -> line.startsWith("creative tab")).toList());
        assertTrue(loaded.containsAll(List.of("command /noodle", "command /noodlemode")));
    }

    @Test
    void loginPromptRunsRandomMapOnClick() {
        assertTrue(loaded.contains("[chat] Click here to load a random noodle map [click: /noodle random]"));
    }

    @Test
    void noodleCommandsSetServerAndClientFlagAndRespawnPad() {
        List<String> on = run("/noodle on");
        assertTrue(NoodleData.isEnabled(player().m_20148_()));
        assertTrue(ClientNoodleModeState.isEnabled());
        // The mode takes the block under the feet, (0, 0, 0) at spawn, as the respawn pad and puts
        // a slime block below it.
        assertEquals(new BlockPos(0, 0, 0), NoodleData.get(player().m_20148_()).respawnPad);
        assertEquals("slime_block", block(0, -1, 0));
        assertEquals(List.of("[action bar] Noodle mode enabled (gold)", "[chat] Noodle mode enabled"), on);

        assertEquals(List.of("[action bar] Noodle mode disabled", "[chat] Noodle mode disabled"), run("/noodle off"));
        assertFalse(ClientNoodleModeState.isEnabled());
        // Bare /noodle and /noodlemode toggle: the first turns the mode back on, the second turns
        // it off again.
        run("/noodle");
        assertTrue(NoodleData.isEnabled(player().m_20148_()));
        run("/noodlemode");
        assertFalse(NoodleData.isEnabled(player().m_20148_()));
    }

    @Test
    void commandFromSourceThatIsNotAPlayerFails() {
        // A source with no player must be refused even at permission level 4, with the exception
        // escaping execute.
        assertThrows(CommandSyntaxException.class,
                () -> game.server.dispatcher.execute("noodle on", new CommandSourceStack(null, 4, game.server)));
        // A map command with no name is incomplete; run turns the exception into an error line.
        assertEquals(List.of("[error] Unknown or incomplete command: noodle map"), run("/noodle map"));
    }

    @Test
    void clientReportsItsLanguageOnceAndClearsTheFlagWithoutAWorld() throws Exception {
        run("/noodle on");
        start("zh_cn");
        // The title screen ticked before the world loaded: the flag is cleared, the server's stays.
        assertFalse(ClientNoodleModeState.isEnabled());
        assertTrue(NoodleData.isEnabled(player().m_20148_()));
        // The first tick in the world reports the Chinese language, which the server stores per
        // player.
        run("tick");
        assertTrue(LanguageState.isChinese(player().m_20148_()));

        start("en_us");
        run("tick");
        assertFalse(LanguageState.isChinese(player().m_20148_()));
        // A language change after the report must not reach the server, as the language is sent
        // once per client start.
        game.m_91102_().setSelected("zh_cn");
        run("tick 3");
        assertFalse(LanguageState.isChinese(player().m_20148_()));
    }

    @Test
    void textsAreShownInTheClientsLanguage() throws Exception {
        start("zh_cn");
        assertEquals(List.of("[action bar] 面条模式已开启 (gold)", "[chat] 面条模式已开启"), run("/noodle on"));
        assertTrue(loaded.contains("key mapping key.fennelix.vault \"翻越\" on V in key.categories.fennelix \"FenneLix\""));
        assertTrue(loaded.contains("item fennelix:noodle_remote \"面条遥控器\", stacks to 1"));
        assertTrue(loaded.contains("entity type fennelix:ragdoll \"布娃娃\", 0.8 x 1.8"));
    }

    @Test
    void everyTranslationKeyHasEnglishAndChineseText() throws Exception {
        // Quoted strings of lowercase letters, dots and underscores starting with fennelix. or
        // key. count as translation keys.
        Pattern key = Pattern.compile("\"((?:fennelix|key)\\.[a-z_.]+)\"");
        String en = Files.readString(Path.of("src/main/resources/assets/fennelix/lang/en_us.json"));
        String zh = Files.readString(Path.of("src/main/resources/assets/fennelix/lang/zh_cn.json"));
        try (Stream<Path> sources = Files.walk(Path.of("src/main/java"))) {
            for (Path source : sources.filter(Files::isRegularFile).toList()) {
                Matcher found = key.matcher(Files.readString(source));
                while (found.find()) {
                    // Each key must appear as a quoted key followed by a colon in both language
                    // files; the failure message names the key.
                    assertTrue(en.contains("\"" + found.group(1) + "\":") && zh.contains("\"" + found.group(1) + "\":"), found.group(1));
                }
            }
        }
    }
}
