package eu.pb4.sgui.api.gui;

import eu.pb4.sgui.api.ClickType;
import eu.pb4.sgui.api.elements.GuiElementBuilder;

import net.minecraft.SlotActionType;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

// Stands in for sgui's SimpleGui: a server-side screen of its type's size whose slots run their callbacks when clicked.
public class SimpleGui {
	private final class_3222 player;
	private final GuiElementBuilder[] slots;
	private class_2561 title;

	public SimpleGui(class_3917 type, class_3222 player, boolean manipulatePlayerSlots) {
		this.player = player;
		this.slots = new GuiElementBuilder[type.size()];
	}

	public void setTitle(class_2561 title) {
		this.title = title;
	}

	public class_2561 getTitle() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public void setSlot(int index, GuiElementBuilder element) {
		slots[index] = element;
	}

	public GuiElementBuilder getSlot(int index) {
		return slots[index];
	}

	public void beforeOpen() {
	}

	public void onClose() {
	}

	public boolean open() {
		beforeOpen();
		player.field_7512 = new Screen();
		return true;
	}

	// The screen handler of an open gui: slot clicks run the slot's callback, closing runs onClose.
	public class Screen extends class_1703 {
		public SimpleGui getGui() {
			return SimpleGui.this;
		}

		@Override
		public void onSlotClick(int slot, int button, class_3222 player) {
			if (slot >= 0 && slot < slots.length && slots[slot] != null) {
				slots[slot].getGuiCallback().click(slot, button == 0 ? ClickType.MOUSE_LEFT : ClickType.MOUSE_RIGHT, SlotActionType.PICKUP);
			}
		}

		@Override
		public void onClosed(class_3222 player) {
			onClose();
		}
	}
}
