// Stand-in for B4A's ConcreteViewWrapper: a wrapper over any View (used to inspect views of unknown type).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
