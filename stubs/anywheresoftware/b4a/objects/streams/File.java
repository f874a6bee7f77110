// Stand-in for B4A's streams.File (+InputStreamWrapper, OutputStreamWrapper): files in the assets ("AssetsDir") and in folders.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
	private static final String ASSETS = "AssetsDir";

	public String getDirAssets() { return ASSETS; }
	public String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

	public boolean Exists(String dir, String fileName) {
		if (ASSETS.equals(dir)) {
			try { BA.applicationContext.getAssets().open(fileName).close(); return true; }
			catch (IOException e) { return false; }
		}
		return new java.io.File(dir, fileName).exists();
	}
	public boolean Delete(String dir, String fileName) { return new java.io.File(dir, fileName).delete(); }

	public InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStream in = ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName));
		return AbsObjectWrapper.ConvertToWrapper(new InputStreamWrapper(), in);
	}
	public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		return AbsObjectWrapper.ConvertToWrapper(new OutputStreamWrapper(),
				new FileOutputStream(new java.io.File(dir, fileName), append));
	}
	public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		OutputStream out = OpenOutput(dirTarget, fileTarget, false).getObject();
		Copy2(OpenInput(dirSource, fileSource).getObject(), out);
		out.close();
	}
	/** Copies everything from in to out; closes in (not out). */
	public void Copy2(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		try { while ((n = in.read(buf)) > 0) out.write(buf, 0, n); }
		finally { in.close(); }
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			setObject(new ByteArrayInputStream(buffer, start, length));
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) { setObject(new ByteArrayOutputStream(Math.max(startSize, 1))); }
		public byte[] ToBytesArray() { return ((ByteArrayOutputStream) getObject()).toByteArray(); }
		public void Close() throws IOException { getObject().close(); }
	}
}
