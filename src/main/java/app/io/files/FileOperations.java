/*
 * Abstracts creating, deleting, copying, existence and length checks on files, and opening
 * reading, writing and appending streams over them.
 */
package app.io.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import streams.DataSink;
import streams.DataSource;

public interface FileOperations {
    /**
     * Interface fields are implicitly static and final, so every user shares this one default
     * instance.
     */
    DefaultFileOperations DEFAULT_IMPL = new DefaultFileOperations();

    void createFile(File file) throws IOException;

    DataSource openSource(File file) throws FileNotFoundException;

    DataSink openSink(File file) throws FileNotFoundException;

    void delete(File file) throws IOException;

    DataSink openAppendingSink(File file) throws FileNotFoundException;

    boolean exists(File file);

    void copy(File from, File to) throws IOException;

    long length(File file);
}
