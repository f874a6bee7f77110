/*
 * Builds the styled rich text shown for one verse, toggles the selection styling of verse items in
 * a custom list view, and sets pivot and rotation on any view. _buildversetext reads a verse row
 * from the database held by _starter and lays out marker icons, a colored verse number, an
 * optional background color and the English and local texts. _bindlistitem calls it to restore a
 * deselected item and calls _setstyledlabel to mark a selected one, keeping the selected list
 * positions in _starter's highlight set. Font size, dark mode, accent color and the highlight
 * color mapping all come from _starter. The static _backgroundrgba is overwritten by every verse
 * row built.
 */
package com.fendanex.missMizo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Every member used here is static, and mostCurrent is the single instance through which those
 * static methods reach the other modules.
 */
public class code {
	/**
	 * Static holder through which the static methods reach the other modules' fields, such as the
	 * database and settings in _starter.
	 */
	private static code mostCurrent = new code();
	/**
	 * ARGB components of the bgcolor column of the last verse row built, as four ints in the order
	 * passed to Colors.ARGB (alpha, red, green, blue); it is shared by all callers and overwritten
	 * on each row.
	 */
	public static int[] _backgroundrgba = null;
	public Common __c = null;
	/**
	 * References to the app's other modules; this file reads only _starter (database, settings,
	 * highlight set, AddLeadingMarginSpan) and _colorconverter, always through mostCurrent.
	 */
	public main _main = null;
	public starter _starter = null;
	public books _books = null;
	public chapterx _chapterx = null;
	public int2rgba _colorconverter = null;
	public noz _noz = null;
	public imager _imager = null;
	public bookmarks _bookmarks = null;
	public highlights _highlights = null;
	public readnotes _readnotes = null;
	public settings _settings = null;
	public sqlsearch _sqlsearch = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
/**
 * A code module has no instance object to hand out, so this always throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Returns a CSBuilder that callers set as a label's text, either directly or through getObject;
 * _pagenum and _verseid select the row, and the verse id shown comes from the row itself.
 */
public static anywheresoftware.b4a.objects.CSBuilder _buildversetext(BA ba,int _pagenum,int _verseid) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _versewithblocks = null;
String _thisquery = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs1 = null;
boolean _hasbookmark = false;
boolean _hasbgcolor = false;
boolean _hasversenote = false;
int[] _mappedrgba = null;
_versewithblocks = new anywheresoftware.b4a.objects.CSBuilder();
_versewithblocks.Initialize();
// Page and verse id are formatted straight into the SQL text. If no row matches, the loop is
// skipped and an empty initialized builder is returned; if several match, each is appended in
// turn.
_thisquery = "SELECT * FROM verses WHERE page="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_pagenum))+" AND verseid="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_verseid));
_rs1 = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs1 = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery(_thisquery));
while (_rs1.NextRow()) {
_hasbookmark = (_rs1.GetInt("bookmark")!=0);
_hasbgcolor = (_rs1.GetInt("bgcolor")!=0);
// A note counts only when the versenote string is non-empty, while bookmark and bgcolor count when
// they are non-zero.
_hasversenote = (_rs1.GetString("versenote").length()!=0);
 // the left margin depends on how many marker icons precede the verse number
if (_hasversenote==anywheresoftware.b4a.keywords.Common.True && _hasbookmark==anywheresoftware.b4a.keywords.Common.True) { 
// Indent by marker count: both markers give 0 dip, neither gives 25 dip, and exactly one gives 20
// dip, so the verse numbers line up whether zero, one or two icons come before them.
anywheresoftware.b4a.keywords.Common.CallSubNew3((ba.processBA == null ? ba : ba.processBA),(Object)(mostCurrent._starter.getObject()),"AddLeadingMarginSpan",(Object)(_versewithblocks),new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
 }else if(_hasversenote==anywheresoftware.b4a.keywords.Common.False && _hasbookmark==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3((ba.processBA == null ? ba : ba.processBA),(Object)(mostCurrent._starter.getObject()),"AddLeadingMarginSpan",(Object)(_versewithblocks),new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3((ba.processBA == null ? ba : ba.processBA),(Object)(mostCurrent._starter.getObject()),"AddLeadingMarginSpan",(Object)(_versewithblocks),new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
 };
// This is computed for every row, including bgcolor 0, but it is used below only when _hasbgcolor
// holds.
_backgroundrgba = mostCurrent._colorconverter._converter_colortoargbarray(ba,_rs1.GetInt("bgcolor"));
// The icon size is the font size plus 2, capped at 18: font 14 gives 16, and font 20 gives 18.
// Dark mode colors the icons with the accent color split into its ARGB parts; otherwise a fixed
// ARGB literal is used.
if (_hasbookmark==anywheresoftware.b4a.keywords.Common.True && _hasversenote==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._starter._darkmode) { 
// Four styles are pushed (Size, VerticalAlign, Color, Typeface) but only three are popped, so the
// trailing tab still carries the icon size until PopAll clears it.
_versewithblocks.Size((int) (anywheresoftware.b4a.keywords.Common.Min(18,mostCurrent._starter._fontsize+2))).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))).Color(anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).b)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf02e)))).Append(("\t")).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf15c)))).Pop().Pop().Pop().Append(("\t")).PopAll();
 }else {
_versewithblocks.Size((int) (anywheresoftware.b4a.keywords.Common.Min(18,mostCurrent._starter._fontsize+2))).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))).Color((int) (0xff008080)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf02e)))).Append(("\t")).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf15c)))).Pop().Pop().Pop().Append(("\t")).PopAll();
 };
 }else if(_hasbookmark==anywheresoftware.b4a.keywords.Common.True) { 
// Bookmark only: the same styling with only the bookmark glyph 0xf02e.
if (mostCurrent._starter._darkmode) { 
_versewithblocks.Size((int) (anywheresoftware.b4a.keywords.Common.Min(18,mostCurrent._starter._fontsize+2))).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))).Color(anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).b)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf02e)))).Pop().Pop().Pop().Append(("\t")).PopAll();
 }else {
_versewithblocks.Size((int) (anywheresoftware.b4a.keywords.Common.Min(18,mostCurrent._starter._fontsize+2))).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))).Color((int) (0xff008080)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf02e)))).Pop().Pop().Pop().Append(("\t")).PopAll();
 };
 }else if(_hasversenote==anywheresoftware.b4a.keywords.Common.True) { 
// Note only: the same styling with only the glyph 0xf15c.
if (mostCurrent._starter._darkmode) { 
_versewithblocks.Size((int) (anywheresoftware.b4a.keywords.Common.Min(18,mostCurrent._starter._fontsize+2))).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))).Color(anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(ba,mostCurrent._starter._accentcolor).b)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf15c)))).Pop().Pop().Pop().Append(("\t")).PopAll();
 }else {
_versewithblocks.Size((int) (anywheresoftware.b4a.keywords.Common.Min(18,mostCurrent._starter._fontsize+2))).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))).Color((int) (0xff008080)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf15c)))).Pop().Pop().Pop().Append(("\t")).PopAll();
 };
 };
// With a background color, the space after the number is inside the bold, font-size style.
// Otherwise it is appended after PopAll, in the builder's default style.
if (_hasbgcolor) { 
_versewithblocks.Size(mostCurrent._starter._fontsize).Bold().Color((int) (0xffc3433f)).Append(BA.ObjectToCharSequence(_rs1.GetInt("verseid"))).Append(BA.ObjectToCharSequence((" "))).PopAll();
 }else {
_versewithblocks.Size(mostCurrent._starter._fontsize).Bold().Color((int) (0xffc3433f)).Append(BA.ObjectToCharSequence(_rs1.GetInt("verseid"))).PopAll().Append(BA.ObjectToCharSequence((" ")));
 };
 // apply background color to verse
if (_hasbgcolor) { 
if (mostCurrent._starter._darkmode) { 
 // dark mode shows the highlight in its mapped color
_mappedrgba = mostCurrent._colorconverter._converter_colortoargbarray(ba,mostCurrent._starter._maphighlightcolor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_backgroundrgba[0],_backgroundrgba[1],_backgroundrgba[2],_backgroundrgba[3])));
// BackgroundColor pushes a style that stays open until the PopAll that ends the texts, so the
// background covers the English text, the blank line and the local text.
_versewithblocks.BackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_mappedrgba[0],_mappedrgba[1],_mappedrgba[2],_mappedrgba[3]));
 }else {
_versewithblocks.BackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_backgroundrgba[0],_backgroundrgba[1],_backgroundrgba[2],_backgroundrgba[3]));
 };
_versewithblocks.Size(mostCurrent._starter._fontsize).Append(BA.ObjectToCharSequence(_rs1.GetString("english"))).Append(BA.ObjectToCharSequence(("\n"))).Append(BA.ObjectToCharSequence(("\n"))).Append(BA.ObjectToCharSequence(_rs1.GetString("local"))).PopAll();
 }else {
_versewithblocks.Size(mostCurrent._starter._fontsize).Append(BA.ObjectToCharSequence(_rs1.GetString("english"))).Append(BA.ObjectToCharSequence(("\n"))).Append(BA.ObjectToCharSequence(("\n"))).Append(BA.ObjectToCharSequence(_rs1.GetString("local"))).PopAll();
 };
// A CRLF ends each verse, which also separates the rows when more than one matches.
_versewithblocks.Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF));
 }
;
// Closed only after the loop, because every GetInt and GetString call reads from the open cursor.
_rs1.Close();
return _versewithblocks;
}
/**
 * This toggles the selection of a list item. _position is 0-based, while verse ids are 1-based, so
 * verse _position+1 is rebuilt on page _page. The label is taken as child view 0 of the item
 * panel.
 */
public static String  _bindlistitem(BA ba,int _position,b4a.example3.customlistview _cl,int _page,anywheresoftware.b4a.objects.PanelWrapper _pnlaction,anywheresoftware.b4a.objects.PanelWrapper _pnlpopup) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
 // a highlighted item is restored to its normal verse text and unhighlighted
if (mostCurrent._starter._highlightset._contains(_position)) { 
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
// The label is rebuilt from the database rather than unstyled, because selection replaced its text
// with a plain string that carries only the selection styling.
_l1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cl._getpanel(_position).GetView((int) (0)).getObject()));
_l1.setText(BA.ObjectToCharSequence(_buildversetext(ba,_page,(int) (_position+1)).getObject()));
 // hide the panels when the last highlighted item is removed
if (mostCurrent._starter._highlightset._getsize()==1) { 
_pnlaction.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlpopup.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._highlightset._remove(_position);
// The bookmark and note act on the last verse still selected.
if (mostCurrent._starter._highlightset._getsize()>0) { 
// Positions are 0-based, so 1 is added. For example, with positions 2 and 5 selected, deselecting
// 5 leaves 2, and the last selected verse becomes 3. When the list holds several entries, the last
// one in the set's list order is used.
mostCurrent._starter._lastselectedverse = (int) (BA.ObjectToNumber(mostCurrent._starter._highlightset._aslist().Get((int) (mostCurrent._starter._highlightset._getsize()-1)))+1);};
 }else {
// Selecting position 3 makes verse 4 the last selected verse.
mostCurrent._starter._lastselectedverse = (int) (_position+1);
// Only _pnlaction is shown on selection. Both panels are hidden again when the last highlighted item
// is cleared.
if (anywheresoftware.b4a.keywords.Common.Not(_pnlaction.getVisible())) { 
_pnlaction.setVisible(anywheresoftware.b4a.keywords.Common.True);};
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cl._getpanel(_position).GetView((int) (0)).getObject()));
// The label's current text is read as a plain string, so its icons, colors and margin spans are
// dropped and it is redrawn with the selection style alone.
_setstyledlabel(ba,_l,_l.getText());
// Added only after the label is styled; the set is what tells a later call on this position to
// deselect rather than select.
mostCurrent._starter._highlightset._add(_position);
 };
return "";
}
/**
 * Sets the shared array to length 0 so it is non-null before any verse is built; its entries are
 * indexed only after _buildversetext has refilled it in the same row.
 */
public static String  _process_globals() throws Exception{
_backgroundrgba = new int[(int) (0)];
return "";
}
/**
 * Sets the selection style on a label: a 5 dip leading margin, then _currenttext on a fixed grey
 * ARGB background.
 */
public static String  _setstyledlabel(BA ba,anywheresoftware.b4a.objects.LabelWrapper _l,String _currenttext) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _sb = null;
_sb = new anywheresoftware.b4a.objects.CSBuilder();
_sb.Initialize();
// The margin span is added by the AddLeadingMarginSpan sub in _starter, called by name through
// CallSubNew3 with the builder and the two dip values.
anywheresoftware.b4a.keywords.Common.CallSubNew3((ba.processBA != null ? ba.processBA : ba),(Object)(mostCurrent._starter.getObject()),"AddLeadingMarginSpan",(Object)(_sb),new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
// Same cap as the icons: font 12 gives 14 and font 17 gives 18. The background and size styles
// both close at PopAll, so the whole text is covered.
_sb.Size((int) (anywheresoftware.b4a.keywords.Common.Min(18,mostCurrent._starter._fontsize+2))).BackgroundColor((int) (0xffc0c0c0)).Append(BA.ObjectToCharSequence(_currenttext)).PopAll();
_l.setText(BA.ObjectToCharSequence(_sb.getObject()));
return "";
}
/**
 * Wraps the view's underlying Android object as a JavaObject and calls the View setter by
 * reflection with the boxed float. The pivot, in pixels, is the point that the rotations set below
 * turn around.
 */
public static String  _setviewpivotx(BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _p,float _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p.getObject());
_jo.RunMethod("setPivotX",new Object[]{(Object)(_v)});
return "";
}
/**
 * Same reflective call for the vertical pivot coordinate, also in pixels.
 */
public static String  _setviewpivoty(BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _p,float _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p.getObject());
_jo.RunMethod("setPivotY",new Object[]{(Object)(_v)});
return "";
}
/**
 * Sets the rotation in degrees around the pivot, within the screen plane.
 */
public static String  _setviewrotation(BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _p,float _r) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p.getObject());
_jo.RunMethod("setRotation",new Object[]{(Object)(_r)});
return "";
}
/**
 * Tilts the view in degrees around the horizontal axis through the pivot.
 */
public static String  _setviewrotationx(BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _p,float _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p.getObject());
_jo.RunMethod("setRotationX",new Object[]{(Object)(_v)});
return "";
}
/**
 * Tilts the view in degrees around the vertical axis through the pivot.
 */
public static String  _setviewrotationy(BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _p,float _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p.getObject());
_jo.RunMethod("setRotationY",new Object[]{(Object)(_v)});
return "";
}
}
