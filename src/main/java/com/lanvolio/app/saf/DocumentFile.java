package com.lanvolio.app.saf;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * A file or folder under the storage root. Writes and reads go through a ContentResolver on
 * getUri(); this type only names, finds, creates, lists and deletes.
 */
public class DocumentFile {

    private final File mFile;

    private DocumentFile(File file) {
        mFile = file;
    }

    public static DocumentFile fromFile(File file) {
        return new DocumentFile(file);
    }

    public Uri getUri() {
        return Uri.fromFile(mFile);
    }

    public String getName() {
        return mFile.getName();
    }

    public boolean isFile() {
        return mFile.isFile();
    }

    /**
     * Null when no child of that name exists.
     */
    public DocumentFile findFile(String name) {
        File file = new File(mFile, name);
        return file.exists() ? new DocumentFile(file) : null;
    }

    /**
     * Returns the folder, made with its parents when missing; null when it can't be made.
     */
    public DocumentFile createDirectory(String name) {
        File dir = new File(mFile, name);
        return dir.isDirectory() || dir.mkdirs() ? new DocumentFile(dir) : null;
    }

    /**
     * An existing file of that name is kept and returned as it is.
     */
    public DocumentFile createFile(String name) throws IOException {
        File file = new File(mFile, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("can't create " + file);
        }
        return new DocumentFile(file);
    }

    /**
     * Children sorted by name; empty for a file or a missing folder.
     */
    public DocumentFile[] listFiles() {
        File[] files = mFile.listFiles();
        if (files == null) {
            return new DocumentFile[0];
        }
        java.util.Arrays.sort(files);
        DocumentFile[] result = new DocumentFile[files.length];
        for (int i = 0; i != files.length; ++i) {
            result[i] = new DocumentFile(files[i]);
        }
        return result;
    }

    /**
     * Deletes a folder with everything in it.
     */
    public boolean delete() {
        for (DocumentFile child : listFiles()) {
            child.delete();
        }
        return mFile.delete();
    }
}
