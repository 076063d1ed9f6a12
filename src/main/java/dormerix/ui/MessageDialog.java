/*
 * A text box that takes its text at construction; it has no area until setArea is called.
 */
package dormerix.ui;

public final class MessageDialog extends TextBox {
	public MessageDialog(String text) {
		setText(text);
	}
}
