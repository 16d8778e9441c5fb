/*
 * Draws a bottom-left overlay panel summarising the plugin's session: a title, the time since the
 * plugin's start instant, a count with its hourly rate, the task manager's current task and a few
 * boolean state flags. The labels and the format string come from a static strings table, which
 * the static initializer fills once using the decode helpers. Every index and size used here is
 * read from the constants table. Each render call adds fresh lines to the panel, or returns null
 * when the plugin has painting disabled.
 */
package gg.normetro.pellaza.overlay;

import pellaza.tasks.SpawnTracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SquirePellazaBox extends OverlayPanel {

	/**
	 * Filled by initConstants and used as border size, array indices, array lengths and the cipher
	 * mode passed to Cipher.init.
	 */
	private static int[] constants;

	static {
		// The order matters: initStrings indexes through constants, so running it first would
		// throw a NullPointerException inside the static initializer.
		SquirePellazaBox.initConstants();
		SquirePellazaBox.initStrings();
	}

	private final SquirePellazaConfig config;
	private final SquirePellaza plugin;
	private final TaskManager taskManager;
	/**
	 * Holds the decoded display texts in six slots, since constants[9] is 6.
	 */
	private static String[] strings;

	private SpawnTracker spawnTracker;

	@Inject
	public SquirePellazaBox(SquirePellaza plugin, SquirePellazaConfig config, SpawnTracker spawnTracker) {
		this.plugin = plugin;
		// The manager is fetched once at construction, and its current task is read again on every
		// frame.
		this.taskManager = plugin.getManager();
		this.config = config;
		this.spawnTracker = spawnTracker;
		this.setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		// Returning null leaves this overlay undrawn for the frame.
		if (plugin.isPaintDisabled()) {
			return null;
		}

		// constants[0] is 10, so the border is 10 pixels on each side.
		panelComponent.setBorder(
				new Rectangle(SquirePellazaBox.constants[0], SquirePellazaBox.constants[0], SquirePellazaBox.constants[0], SquirePellazaBox.constants[0])
		);

		final String title = SquirePellazaBox.strings[SquirePellazaBox.constants[1]];
		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(title)
				.build()
		);
		// 193 + 20 + 0 gives a preferred width of 213. The height, constants[1], is 0.
		final int width = SquirePellazaBox.constants[2] + SquirePellazaBox.constants[3] + SquirePellazaBox.constants[1];
		panelComponent.setPreferredSize(new Dimension(width, SquirePellazaBox.constants[1]));

		// Measured from the plugin's start instant to now, then formatted by Time.format.
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(SquirePellazaBox.strings[SquirePellazaBox.constants[4]])
				.right(Time.format(duration))
				.build());

		int count = plugin.getCount();
		double countPerHour = getHourlyRate(count);
		panelComponent.getChildren().add(LineComponent.builder()
				.left(SquirePellazaBox.strings[SquirePellazaBox.constants[5]])
				.right(String.format(SquirePellazaBox.strings[SquirePellazaBox.constants[6]], count, countPerHour))
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(SquirePellazaBox.strings[SquirePellazaBox.constants[7]])
				.right(taskManager.getCurrentTask())
				.build());

		// This row has no label: the left side shows the banking flag and the right side the
		// active flag, each as "true" or "false".
		panelComponent.getChildren().add(LineComponent.builder()
				.right(String.valueOf(plugin.isActive()))
				.left(String.valueOf(plugin.isBanking()))
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(SquirePellazaBox.strings[SquirePellazaBox.constants[8]])
				.right(String.valueOf(plugin.isIdle()))
				.build());


		return super.render(graphics);
	}

	/**
	 * Same arithmetic as getHourlyRate, but the result is cast to int before widening to long, so
	 * the fraction is dropped. For example, 7 after 40 minutes gives 7 * 3,600,000 / 2,400,000 =
	 * 10.5, returned as 10.
	 */
	public long getWholeHourlyRate(int count) {
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		// A zero elapsed time would divide by zero, so that case returns 0 instead.
		if (!duration.isZero()) {
			return (int) (count * (double) Duration.ofHours(1).toMillis() / duration.toMillis());
		}
		return 0;
	}

	/**
	 * Scales the count to one hour as count * 3,600,000 ms / elapsed ms. For example, 30 after 30
	 * minutes gives 60.0.
	 */
	public double getHourlyRate(int count) {
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		if (!duration.isZero()) {
			return count * (double) Duration.ofHours(1).toMillis() / duration.toMillis();
		}
		return 0;
	}

	private static void initStrings() {
		// The length comes from constants[9], which is 6, so indices 0 to 5 are assigned below.
		SquirePellazaBox.strings = new String[SquirePellazaBox.constants[9]];
		SquirePellazaBox.strings[SquirePellazaBox.constants[1]] = SquirePellazaBox.xorDecode("", "");
		SquirePellazaBox.strings[SquirePellazaBox.constants[4]] = SquirePellazaBox.desDecode("", "");
		SquirePellazaBox.strings[SquirePellazaBox.constants[5]] = SquirePellazaBox.desDecode("", "");
		SquirePellazaBox.strings[SquirePellazaBox.constants[6]] = SquirePellazaBox.digestKeyDecode("", "");
		SquirePellazaBox.strings[SquirePellazaBox.constants[7]] = SquirePellazaBox.xorDecode("", "");
		SquirePellazaBox.strings[SquirePellazaBox.constants[8]] = SquirePellazaBox.xorDecode("", "");
	}

	/**
	 * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
	 * keyIndex modulo the key length, cycling through the key.
	 */
	private static String xorDecode(String encoded, final String key) {
		encoded = new String(Base64.getDecoder().decode(encoded
				.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = SquirePellazaBox.constants[1];
		final char[] charArray = encoded.toCharArray();
		for (int n = charArray.length, n2 = SquirePellazaBox.constants[1], i = n2; SquirePellazaBox.lessThan(i, n); ++i) {
			final char c = charArray[i];
			"".length();
			if ((119 ^ 127) > 82) {
				return null;
			}
			builder.append((char) (c ^ keyChars[(keyIndex++) % keyChars.length]));
		}
		return String.valueOf(builder);
	}

	/**
	 * The key is a digest of the key string, cut or padded to 8 bytes (constants[10]) because DES
	 * needs that length. constants[5] is 2, which is Cipher.DECRYPT_MODE. Any exception prints its
	 * stack trace and returns null, leaving that strings slot null.
	 */
	private static String desDecode(final String encoded, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), SquirePellazaBox.constants[10]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(SquirePellazaBox.constants[5], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Works like desDecode but uses the whole digest as the key, without trimming it. Errors also
	 * return null.
	 */
	private static String digestKeyDecode(final String encoded, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(SquirePellazaBox.constants[5], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initConstants() {
		(SquirePellazaBox.constants = new int[11])[0] = 10;
		SquirePellazaBox.constants[1] = 0;
		SquirePellazaBox.constants[2] = 193;
		SquirePellazaBox.constants[3] = 20;
		SquirePellazaBox.constants[4] = 1;
		SquirePellazaBox.constants[5] = 2;
		SquirePellazaBox.constants[6] = 3;
		SquirePellazaBox.constants[7] = 4;
		SquirePellazaBox.constants[8] = 5;
		SquirePellazaBox.constants[9] = 6;
		SquirePellazaBox.constants[10] = 8;
	}

	/**
	 * A plain less-than test, used as the loop condition in xorDecode.
	 */
	private static boolean lessThan(final int n, final int n2) {
		return n < n2;
	}
}
