package com.lanvolio.app.core;

import android.content.ContentResolver;

import com.lanvolio.app.saf.DocumentFile;
import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.ImageUrl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Downloaded chapters on disk: root/download/{source}_{cid}/ holds the comic's "index" (its chapter
 * paths in list order, one a line) and a folder per chapter path with the pictures, named so that
 * they sort in page order.
 */
public class Download {

    private static final String DOWNLOAD = "download";
    private static final String INDEX = "index";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static String comicName(Comic comic) {
        return comic.getSource() + "_" + comic.getCid();
    }

    private static DocumentFile comicDir(DocumentFile root, Comic comic) {
        DocumentFile download = root.findFile(DOWNLOAD);
        return download == null ? null : download.findFile(comicName(comic));
    }

    /**
     * The chapter's picture folder, made when missing; null when it can't be made.
     */
    public static DocumentFile chapterDir(DocumentFile root, Comic comic, String path) {
        DocumentFile dir = root.createDirectory(DOWNLOAD);
        dir = dir == null ? null : dir.createDirectory(comicName(comic));
        return dir == null ? null : dir.createDirectory(path);
    }

    /**
     * Writes the comic's chapter order; an IOException is rethrown unchecked.
     */
    public static void updateComicIndex(ContentResolver resolver, DocumentFile root, List<Chapter> chapters, Comic comic) {
        StringBuilder builder = new StringBuilder();
        for (Chapter chapter : chapters) {
            builder.append(chapter.getPath()).append('\n');
        }
        try {
            DocumentFile dir = root.createDirectory(DOWNLOAD);
            dir = dir == null ? null : dir.createDirectory(comicName(comic));
            if (dir == null) {
                throw new IOException("can't create the folder of " + comicName(comic));
            }
            Storage.copy(resolver, new ByteArrayInputStream(builder.toString().getBytes(UTF_8)), dir.createFile(INDEX));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The chapter paths in list order, or null when the comic has no readable index.
     */
    public static List<String> getComicIndex(ContentResolver resolver, DocumentFile root, Comic comic) {
        DocumentFile dir = comicDir(root, comic);
        DocumentFile index = dir == null ? null : dir.findFile(INDEX);
        if (index == null) {
            return null;
        }
        try (InputStream stream = resolver.openInputStream(index.getUri())) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, UTF_8));
            List<String> list = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }
            return list;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The chapter's saved pictures as local urls numbered from 1, on the io thread; an error when
     * the chapter has none.
     */
    public static Observable<List<ImageUrl>> images(final DocumentFile root, final Comic comic, final Chapter chapter) {
        return Observable.create(new Observable.OnSubscribe<List<ImageUrl>>() {
            @Override
            public void call(Subscriber<? super List<ImageUrl>> subscriber) {
                DocumentFile dir = comicDir(root, comic);
                dir = dir == null ? null : dir.findFile(chapter.getPath());
                List<ImageUrl> list = new ArrayList<>();
                if (dir != null) {
                    for (DocumentFile file : dir.listFiles()) {
                        if (file.isFile()) {
                            ImageUrl imageUrl = new ImageUrl(list.size() + 1, file.getUri().toString(), false);
                            imageUrl.setChapter(chapter.getPath());
                            list.add(imageUrl);
                        }
                    }
                }
                if (list.isEmpty()) {
                    subscriber.onError(new IOException("no pictures for chapter " + chapter.getPath()));
                } else {
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Deletes all of the comic's downloads with its index.
     */
    public static void delete(DocumentFile root, Comic comic) {
        DocumentFile dir = comicDir(root, comic);
        if (dir != null) {
            dir.delete();
        }
    }

    /**
     * Deletes these chapters' pictures; the index stays.
     */
    public static void delete(DocumentFile root, Comic comic, List<Chapter> chapters) {
        DocumentFile dir = comicDir(root, comic);
        if (dir != null) {
            for (Chapter chapter : chapters) {
                DocumentFile file = dir.findFile(chapter.getPath());
                if (file != null) {
                    file.delete();
                }
            }
        }
    }
}
