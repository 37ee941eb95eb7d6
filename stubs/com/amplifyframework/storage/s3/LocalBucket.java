// Stands in for the S3 bucket behind Amplify Storage and TransferUtility (folder-backed replacement): a folder on this machine.
package com.amplifyframework.storage.s3;

import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageAccessLevel;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * The bucket is the folder named by the system property {@value #DIR_PROPERTY} (default
 * {@code <java.io.tmpdir>/amplify-bucket}). PUBLIC keys live under {@code public/}, PRIVATE keys
 * under {@code private/<identityId>/}. Work runs on background threads; every callback is posted
 * to the main thread. A transfer copies into {@code .transfers/} and moves into place only when
 * complete, so a cancelled one leaves nothing behind and calls nothing more.
 */
public final class LocalBucket {
    public static final String DIR_PROPERTY = "amplify.bucket.dir";

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "local-bucket");
        thread.setDaemon(true);
        return thread;
    });
    /** Transfers under way, with their type; cancelAll takes them out. */
    private static final Map<Object, TransferType> RUNNING = new ConcurrentHashMap<>();

    private LocalBucket() {
    }

    /**
     * Every level lives under this folder, whereas Amplify's S3 plugin takes its bucket and region
     * from its configuration.
     */
    public static File root() {
        String fallback = new File(System.getProperty("java.io.tmpdir"), "amplify-bucket").getPath();
        return new File(System.getProperty(DIR_PROPERTY, fallback));
    }

    private static File levelDir(StorageAccessLevel level) throws StorageException {
        if (level == StorageAccessLevel.PRIVATE) {
            String identityId = AWSMobileClient.getInstance().getIdentityId();
            if (identityId == null) {
                throw new StorageException("No signed-in identity for the private level", null);
            }
            return new File(root(), "private/" + identityId);
        }
        return new File(root(), "public");
    }

    public static void upload(String key, File local, StorageAccessLevel level,
                              Consumer<StorageTransferProgress> onProgress, Runnable onSuccess,
                              Consumer<StorageException> onError) {
        transfer(TransferType.UPLOAD, key, local, level, onProgress, onSuccess, onError);
    }

    public static void download(String key, File local, StorageAccessLevel level,
                                Consumer<StorageTransferProgress> onProgress, Runnable onSuccess,
                                Consumer<StorageException> onError) {
        transfer(TransferType.DOWNLOAD, key, local, level, onProgress, onSuccess, onError);
    }

    /** Stops the transfers of that type under way: no more progress, no success, no object. */
    public static void cancelAll(TransferType type) {
        RUNNING.entrySet().removeIf(entry -> entry.getValue() == type);
    }

    private static void transfer(TransferType type, String key, File local, StorageAccessLevel level,
                                 Consumer<StorageTransferProgress> onProgress, Runnable onSuccess,
                                 Consumer<StorageException> onError) {
        Object transfer = new Object();
        RUNNING.put(transfer, type);
        WORKERS.execute(() -> {
            File temp = new File(root(), ".transfers/" + UUID.randomUUID());
            try {
                File object = new File(levelDir(level), key);
                File from = type == TransferType.UPLOAD ? local : object;
                File to = type == TransferType.UPLOAD ? object : local;
                if (!from.isFile()) {
                    throw new FileNotFoundException(type == TransferType.UPLOAD
                            ? "No local file " + from : "No object " + key + " at level " + level);
                }
                temp.getParentFile().mkdirs();
                long total = from.length();
                long done = 0;
                long lastPercent = -1;
                try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while (RUNNING.containsKey(transfer) && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        long percent = done * 100 / total;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            progress(transfer, key, done, total, onProgress);
                        }
                    }
                }
                if (total == 0) {
                    progress(transfer, key, 0, 0, onProgress);
                }
                if (RUNNING.remove(transfer) == null) {
                    Files.deleteIfExists(temp.toPath());
                    return;
                }
                to.getAbsoluteFile().getParentFile().mkdirs();
                Files.move(temp.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                onMain(onSuccess);
            } catch (Exception e) {
                temp.delete();
                if (RUNNING.remove(transfer) != null) {
                    onMain(() -> onError.accept(storageException(e)));
                }
            }
        });
    }

    /** Hands one progress report to the main thread and waits until it has been delivered. */
    private static void progress(Object transfer, String key, long done, long total,
                                 Consumer<StorageTransferProgress> onProgress) throws InterruptedException {
        CountDownLatch delivered = new CountDownLatch(1);
        onMain(() -> {
            try {
                if (RUNNING.containsKey(transfer)) {
                    onProgress.accept(new StorageTransferProgress(key, done, total));
                }
            } finally {
                delivered.countDown();
            }
        });
        delivered.await();
    }

    /** Keys of the level starting with path, relative to the level, in key order. */
    public static void list(String path, StorageAccessLevel level,
                            Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        WORKERS.execute(() -> {
            try {
                Path dir = levelDir(level).toPath();
                List<StorageItem> items = new ArrayList<>();
                if (Files.isDirectory(dir)) {
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.filter(Files::isRegularFile).forEach(file -> {
                            String key = dir.relativize(file).toString().replace(File.separatorChar, '/');
                            if (key.startsWith(path)) {
                                File f = file.toFile();
                                items.add(new StorageItem(key, f.length(), new Date(f.lastModified())));
                            }
                        });
                    }
                }
                items.sort(Comparator.comparing(StorageItem::getKey));
                onMain(() -> onSuccess.accept(new StorageListResult(items)));
            } catch (Exception e) {
                onMain(() -> onError.accept(storageException(e)));
            }
        });
    }

    /** Deletes the object; removing a key that is not there succeeds, as on S3. */
    public static void remove(String key, StorageAccessLevel level,
                              Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        WORKERS.execute(() -> {
            try {
                Files.deleteIfExists(new File(levelDir(level), key).toPath());
                onMain(() -> onSuccess.accept(new StorageRemoveResult(key)));
            } catch (Exception e) {
                onMain(() -> onError.accept(storageException(e)));
            }
        });
    }

    private static StorageException storageException(Exception e) {
        return e instanceof StorageException ? (StorageException) e
                : new StorageException("Storage operation failed: " + e.getMessage(), e);
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
