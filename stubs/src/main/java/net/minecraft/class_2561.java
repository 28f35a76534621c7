/*
 * Holds one literal and one colour; Minecraft's Text also carries siblings and other styles.
 */
package net.minecraft;

// Stands in for Minecraft's Text: a literal string with a colour.
public class class_2561 {
	private final String string;
	private class_124 color;

	private class_2561(String string) {
		this.string = string;
	}

	public static class_2561 method_43470(String string) {
		return new class_2561(string);
	}

	public static class_2561 method_43473() {
		return new class_2561("");
	}

	public class_2561 method_27692(class_124 color) {
		this.color = color;
		return this;
	}

	public String getString() {
		return string;
	}

	@Override
	public String toString() {
		return color == null ? string : string + " (" + color + ")";
	}
}
