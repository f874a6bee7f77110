// Replaces B4A's FileProvider class module: a folder under the files dir whose files other apps read through
// androidx.core's FileProvider (declared in the manifest).
package com.fendanex.missMizo;

import java.io.File;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.BA;

public class fileprovider {
    /** Folder whose files are shared (res/xml/provider_paths.xml names it). */
    public String _sharedfolder = "";

    public String _initialize(BA ba) {
        File f = new File(BA.applicationContext.getFilesDir(), "shared");
        f.mkdirs();
        _sharedfolder = f.getAbsolutePath();
        return "";
    }

    /** content://<package>.provider/shared/<fileName>, readable by the app the intent grants it to. */
    public Object _getfileuri(String fileName) {
        return FileProvider.getUriForFile(BA.applicationContext, BA.packageName + ".provider", new File(_sharedfolder, fileName));
    }
}
