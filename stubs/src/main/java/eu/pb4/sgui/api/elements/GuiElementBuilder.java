package eu.pb4.sgui.api.elements;

import eu.pb4.sgui.api.ClickType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.SlotActionType;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_9334;

// Stands in for sgui's GuiElementBuilder: the stack a slot shows, with its name and lore, and its click callback.
public class GuiElementBuilder {
	private final class_1799 stack;
	private final List<class_2561> lore = new ArrayList<>();
	private ClickCallback callback = (index, type, action) -> {
	};

	public interface ClickCallback {
		void click(int index, ClickType type, SlotActionType action);
	}

	private GuiElementBuilder(class_1799 stack) {
		this.stack = stack;
	}

	public static GuiElementBuilder from(class_1799 stack) {
		return new GuiElementBuilder(stack.method_7972());
	}

	public GuiElementBuilder setName(class_2561 name) {
		stack.method_57379(class_9334.CUSTOM_NAME, name);
		return this;
	}

	public GuiElementBuilder addLoreLine(class_2561 line) {
		lore.add(line);
		stack.method_57379(class_9334.LORE, List.copyOf(lore));
		return this;
	}

	public GuiElementBuilder setCallback(ClickCallback callback) {
		this.callback = callback;
		return this;
	}

	public class_1799 getItemStack() {
		return stack;
	}

	public ClickCallback getGuiCallback() {
		return callback;
	}
}
