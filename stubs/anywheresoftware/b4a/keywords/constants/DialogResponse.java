// Stand-in for B4A's DialogResponse keyword: dialog result codes.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
	public static final int CANCEL = -3;
}
