// Stand-in for B4A's LayoutValues: what LoadLayout returns and the designer scripts take (none reads a size or scale from it).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
