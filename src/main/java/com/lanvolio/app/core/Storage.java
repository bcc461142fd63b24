package com.lanvolio.app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Environment;

import com.lanvolio.app.saf.DocumentFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The storage root (downloads and saved pictures live under it).
 */
public class Storage {

    private static final String ROOT = "iCartoon";
    private static final String PICTURE = "picture";

    /**
     * With a null path the root is the app's folder on external storage; it is made when missing.
     */
    public static DocumentFile initRoot(Context context, String path) {
        File dir = path == null ? new File(Environment.getExternalStorageDirectory(), ROOT) : new File(path);
        dir.mkdirs();
        return DocumentFile.fromFile(dir);
    }

    /**
     * Copies the stream into the picture folder under that name, on the io thread, and closes it.
     * Emits the saved file's path.
     */
    public static Observable<String> savePicture(final ContentResolver resolver, final DocumentFile root,
                                                 final InputStream stream, final String name) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    DocumentFile dir = root.createDirectory(PICTURE);
                    if (dir == null) {
                        throw new IOException("can't create " + PICTURE);
                    }
                    DocumentFile file = dir.createFile(name);
                    copy(resolver, stream, file);
                    subscriber.onNext(file.getUri().getPath());
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Writes the whole stream into the file and closes the stream.
     */
    public static void copy(ContentResolver resolver, InputStream stream, DocumentFile file) throws IOException {
        try (InputStream in = stream; OutputStream out = resolver.openOutputStream(file.getUri())) {
            if (out == null) {
                throw new IOException("can't write " + file.getName());
            }
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
    }
}
