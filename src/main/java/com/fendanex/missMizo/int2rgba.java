/*
 * Static helper module. Two converters split a packed 32-bit colour int into its alpha, red, green
 * and blue bytes: one returns a bitmapcreator._argbcolor and the other a four-int array in that
 * order. The other three methods read starter._database, so that handle must already be set. One
 * formats a Unix time through SQLite. The other two collect verse rowids, newest first by
 * dateticks, filtered by highlight colour or by a non-empty note.
 */
package com.fendanex.missMizo;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.bitmapcreator;

public class int2rgba {
    private static int2rgba mostCurrent = new int2rgba();
    public Common __c = null;
    public main _main = null;
    public starter _starter = null;
    public books _books = null;
    public chapterx _chapterx = null;
    public code _code = null;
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
     * Throws on every call, so callers use the static methods rather than an object of this
     * module.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Each byte is masked and then shifted down unsigned, so alpha stays in the range 0 to 255
     * even when the sign bit is set; e.g. 0x80FF4020 gives a=128, r=255, g=64, b=32.
     */
    public static bitmapcreator._argbcolor _converter_colortoargbcolor(BA ba, int _acolor) throws Exception {
        // A signed shift of the masked top byte would sign-extend negative colours, and the
        // unsigned shift avoids that.
        int _alpha = Bit.UnsignedShiftRight(Bit.And(_acolor, -16777216), 24);
        int _red = Bit.UnsignedShiftRight(Bit.And(_acolor, 16711680), 16);
        int _green = Bit.UnsignedShiftRight(Bit.And(_acolor, 65280), 8);
        int _blue = Bit.And(_acolor, 255);
        bitmapcreator._argbcolor _converted = new bitmapcreator._argbcolor();
        _converted.a = _alpha;
        _converted.r = _red;
        _converted.g = _green;
        _converted.b = _blue;
        return _converted;
    }

    /**
     * Same byte split as the method above, but the result is the array [alpha, red, green, blue].
     */
    public static int[] _converter_colortoargbarray(BA ba, int _acolor) throws Exception {
        int _alpha = Bit.UnsignedShiftRight(Bit.And(_acolor, -16777216), 24);
        int _red = Bit.UnsignedShiftRight(Bit.And(_acolor, 16711680), 16);
        int _green = Bit.UnsignedShiftRight(Bit.And(_acolor, 65280), 8);
        int[] _argb = new int[4];
        _argb[0] = _alpha;
        _argb[1] = _red;
        _argb[2] = _green;
        // Blue is already the low byte, so it is only masked and not shifted.
        _argb[3] = Bit.And(_acolor, 255);
        return _argb;
    }

    /**
     * The seconds value is formatted to text and passed to SQLite's datetime with 'unixepoch' and
     * 'localtime', so the result is device-local time as a string in YYYY-MM-DD HH:MM:SS form.
     */
    public static String _converter_formatunixtime(BA ba, int _atime) throws Exception {
        return starter._database.ExecQuerySingleResult("SELECT datetime('" + Common.SmartStringFormatter("", (Object)(_atime)) + "','unixepoch','localtime')");
    }

    /**
     * Returns an empty string; there are no globals to set up.
     */
    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Returns verse rowids newest first by dateticks. Case 0 queries every row; cases 1 to 8 each
     * match one stored bgcolor value.
     */
    public static List _getrowidsbycolor(BA ba, int _colorindex) throws Exception {
        String _searchbycolorquery;
        List _rowids = new List();
        switch (_colorindex) {
            case 0:
                _searchbycolorquery = "SELECT rowid,bgcolor FROM verses ORDER BY dateticks DESC";
                break;
            case 1:
                _searchbycolorquery = "SELECT rowid,bgcolor FROM verses WHERE bgcolor=-927932186 ORDER BY dateticks DESC";
                break;
            case 2:
                _searchbycolorquery = "SELECT rowid,bgcolor FROM verses WHERE bgcolor=-1762597236 ORDER BY dateticks DESC";
                break;
            case 3:
                _searchbycolorquery = "SELECT rowid,bgcolor FROM verses WHERE bgcolor=1693030010 ORDER BY dateticks DESC";
                break;
            case 4:
                _searchbycolorquery = "SELECT rowid,bgcolor FROM verses WHERE bgcolor=1677787007 ORDER BY dateticks DESC";
                break;
            case 5:
                _searchbycolorquery = "SELECT rowid,bgcolor FROM verses WHERE bgcolor=-18751 ORDER BY dateticks DESC";
                break;
            case 6:
                _searchbycolorquery = "SELECT rowid,bgcolor FROM verses WHERE bgcolor=-2572328 ORDER BY dateticks DESC";
                break;
            case 7:
                _searchbycolorquery = "SELECT rowid,bgcolor FROM verses WHERE bgcolor=-14634326 ORDER BY dateticks DESC";
                break;
            case 8:
                _searchbycolorquery = "SELECT rowid,bgcolor FROM verses WHERE bgcolor=-6972 ORDER BY dateticks DESC";
                break;
            default:
                _searchbycolorquery = "";
                break;
        }
        _rowids.Initialize();
        // The rowid is held as a boxed Long, and each Add stores that object in the list.
        Long _rid = 0L;
        SQL.ResultSetWrapper _rs = new SQL.ResultSetWrapper();
        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(_rs, starter._database.ExecQuery(_searchbycolorquery));
        while (_rs.NextRow()) {
            _rid = _rs.GetLong("rowid");
            int _c = _rs.GetInt("bgcolor");
            // Rows with bgcolor 0 are left out. This matters for case 0, which queries every row,
            // so it returns only coloured verses. The constants used in cases 1 to 8 are non-zero,
            // so rows matched by those cases always pass.
            if (_c != 0) {
                _rowids.Add(_rid);
            }
        }
        _rs.Close();
        return _rowids;
    }

    /**
     * Returns the rowids of verses that carry a note, newest first by dateticks, in a new
     * initialized List.
     */
    public static List _getrowidswithnotes(BA ba) throws Exception {
        List _rowids = new List();
        _rowids.Initialize();
        String _searchbynotes = "SELECT rowid,versenote FROM verses ORDER BY dateticks DESC";
        SQL.ResultSetWrapper _rs = new SQL.ResultSetWrapper();
        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(_rs, starter._database.ExecQuery(_searchbynotes));
        while (_rs.NextRow()) {
            String _note = _rs.GetString("versenote");
            // The length check keeps only rows whose note text has at least one character, and the
            // rowid is read only for those kept rows.
            if (_note.length() != 0) {
                _rowids.Add(_rs.GetLong("rowid"));
            }
        }
        _rs.Close();
        return _rowids;
    }
}
