package com.weltevio.iclear.pages.tools.cleanstorage;

import java.util.Locale;

public class FileUtils {
    public static final int TYPE_DOCUMENT = 0;
    public static final int TYPE_APK = 1;
    public static final int TYPE_ARCHIVE = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_AUDIO = 5;
    public static final int TYPE_OTHER = -1;

    /**
     * The kind of a file by its extension: 0 document, 1 APK, 2 archive, 3 image, 4 video,
     * 5 audio, -1 anything else.
     */
    public static int getFileType(String path) {
        if (path == null) {
            return TYPE_OTHER;
        }
        int dot = path.lastIndexOf('.');
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "txt": case "pdf": case "doc": case "docx": case "xls": case "xlsx":
            case "ppt": case "pptx": case "wps": case "csv": case "rtf":
                return TYPE_DOCUMENT;
            case "apk":
                return TYPE_APK;
            case "zip": case "rar": case "7z": case "tar": case "gz":
                return TYPE_ARCHIVE;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return TYPE_IMAGE;
            case "mp4": case "3gp": case "mkv": case "avi": case "mov": case "flv":
                return TYPE_VIDEO;
            case "mp3": case "wav": case "aac": case "flac": case "ogg": case "m4a": case "amr":
                return TYPE_AUDIO;
            default:
                return TYPE_OTHER;
        }
    }
}
