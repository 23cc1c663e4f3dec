/*
 * Creates, measures and empties directories, logging each outcome to the file log. Listing goes
 * through listFiles, which drops entries that no longer exist. When the listing throws anything
 * other than a SecurityException, listFiles falls back to listing names. clearDirectory deletes
 * every child depth-first through deleteRecursively and deleteFile, but keeps the directory
 * itself.
 */
package com.dorvavik.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
    private static final String TAG = "FileUtil ";


    public static boolean createDirectory(String path){
        return createDirectory(new File(path));
    }

    /**
     * Returns the directory only when it exists or was created and both the read and write checks
     * pass. Otherwise it returns null, warning only in the permission case.
     */
    public static File getWritableDirectory(String newCachePath) {
        File dir = new File(newCachePath);
        if (createDirectory(dir)) {
            if (dir.canRead() && dir.canWrite()) {
                return dir;
            } else {
                logWarn("目录创建成功但权限不足: " + dir.getAbsolutePath());
            }
        }
        return null;
    }

    //清空目录
    public static boolean clearDirectoryPath(String newCachePath) {
        return clearDirectory(new File(newCachePath));
    }

    /**
     * 获取目录总大小
     */
    public static long getSize(File fileCacheDir) {
        // Sums file lengths recursively. A null, missing, non-directory or unlistable argument
        // gives 0. For example, a 10-byte file plus a subdirectory holding a 5-byte file gives 15.
        long size = 0;
        if (fileCacheDir != null && fileCacheDir.exists() && fileCacheDir.isDirectory()) {
            File[] files = listFiles(fileCacheDir);
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        size += file.length();
                    } else if (file.isDirectory()) {
                        size += getSize(file);
                    }
                }
            }
        }
        return size;
    }

    public static boolean isDirectoryEmpty(File fileCacheDir) {
        if (fileCacheDir != null && fileCacheDir.exists() && fileCacheDir.isDirectory()) {
            File[] files = listFiles(fileCacheDir);
            // An unlistable directory counts as empty, and so do null, missing and non-directory
            // arguments.
            return files == null || files.length == 0;
        }
        return true;
    }

    private static File[] listFilesFallback(File directory) {
        // 使用File.list()作为备选方案
        List<File> fileList = new ArrayList<>();
        try {
            String[] fileNames = directory.list();
            if (fileNames != null) {
                for (String name : fileNames) {
                    try {
                        // Skipping the dot entries keeps the directory itself and its parent out
                        // of the result, which recursive deletion would otherwise follow.
                        if (!".".equals(name) && !"..".equals(name)) {
                            File file = new File(directory, name);
                            // Entries that vanished between the listing and this check are left
                            // out.
                            if (file.exists()) {
                                fileList.add(file);
                            }
                        }
                    } catch (Exception e) {
                        logWarn("处理文件时跳过: " + name + ", 错误: " + e.getMessage());
                    }
                }
            }
        } catch (Exception fallbackEx) {
            logError("备用文件列表获取方法也失败了: " + directory.getAbsolutePath(), fallbackEx);
        }

        return fileList.toArray(new File[0]);
    }

    // 辅助方法：安全删除文件（增强异常处理）
    private static boolean deleteFile(File file) {
        // A file that is already missing counts as deleted, so an entry removed by someone else
        // during a clear does not make the clear fail.
        if (file == null || !file.exists()) {
            return true;
        }

        try {
            // 尝试普通删除
            boolean deleted = file.delete();

            if (!deleted) {
                logWarn("普通删除失败");
            }

            if (deleted) {
                logInfo("成功删除: " + file.getAbsolutePath());
            } else {
                logError("最终删除失败: " + file.getAbsolutePath());
            }

            return deleted;
        } catch (SecurityException e) {
            logError("安全异常，无权限删除文件: " + file.getAbsolutePath(), e);
            return false;
        } catch (Exception e) {
            logError("删除文件时异常: " + file.getAbsolutePath(), e);
            return false;
        }
    }

    /**
     * Returns null for an unusable or permission-denied directory, and an empty array when the
     * listing yields nothing. Otherwise it returns only the entries that still exist.
     */
    private static File[] listFiles(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return null;
        }
        List<File> fileList = new ArrayList<>();
        try {
            File[] allFiles = directory.listFiles();
            if (allFiles != null) {
                for (File file : allFiles) {
                    if (file != null && file.exists()) {
                        fileList.add(file);
                    }
                }
            }
        } catch (SecurityException e) {
            logError("无权限访问目录: " + directory.getAbsolutePath(), e);
            return null;
        } catch (Exception e) {
            logError("获取文件列表时异常: " + directory.getAbsolutePath(), e);
            // 尝试备用方案
            return listFilesFallback(directory);
        }

        return fileList.toArray(new File[0]);
    }

    public static boolean createDirectory(File directory) {
        if (directory == null) {
            logError("目录为null");
            return false;
        }

        // An existing directory counts as success. An existing non-directory at the path is a
        // failure, since mkdirs cannot replace it.
        if (directory.exists()) {
            if (directory.isDirectory()) {
                logInfo("目录已存在: " + directory.getAbsolutePath());
                return true;
            } else {
                logError("路径已存在但不是目录: " + directory.getAbsolutePath());
                return false;
            }
        }

        try {
            // mkdirs also creates any missing parents and returns false when it created nothing.
            // The recheck below separates that case from a real failure.
            boolean created = directory.mkdirs();
            if (created) {
                logSuccess("成功创建目录: " + directory.getAbsolutePath());
                return true;
            } else {
                // 再次检查，可能被其他线程创建
                if (directory.exists() && directory.isDirectory()) {
                    logInfo("目录已被其他线程创建: " + directory.getAbsolutePath());
                    return true;
                }
                logError("创建目录失败: " + directory.getAbsolutePath());
                return false;
            }
        } catch (SecurityException e) {
            logError("安全异常，无权限创建目录: " + directory.getAbsolutePath(), e);
            return false;
        } catch (Exception e) {
            logError("创建目录时发生未知异常: " + directory.getAbsolutePath(), e);
            return false;
        }
    }

    /**
     * Children are deleted before their parent. The first child that fails stops the walk and
     * returns false, leaving its later siblings and the parent in place.
     */
    private static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }

        if (file.isDirectory()) {
            try {
                File[] children = listFiles(file);
                // A null listing skips straight to deleting the directory itself, which fails if
                // it still has entries.
                if (children != null) {
                    for (File child : children) {
                        if (!deleteRecursively(child)) {
                            return false;
                        }
                    }
                }
            } catch (Exception e) {
                logError("递归删除子文件时出错: " + file.getAbsolutePath(), e);
                return false;
            }
        }

        return deleteFile(file);
    }

    /**
     * 清空目录下所有文件和子目录
     */
    public static boolean clearDirectory(File directory) {
        // 1. 参数验证
        if (directory == null) {
            logError("目录为null");
            return false;
        }

        if (!directory.exists()) {
            logWarn("目录不存在: " + directory.getAbsolutePath());
            // A missing directory already has no contents, so it is reported as success.
            return true; // 不存在的目录已是期望状态
        }

        if (!directory.isDirectory()) {
            logError("路径不是目录: " + directory.getAbsolutePath());
            return false;
        }

        // 2. 检查读权限
        if (!directory.canRead()) {
            logError("没有目录读取权限: " + directory.getAbsolutePath());
            return false;
        }

        List<File> filesToDelete = new ArrayList<>();
        try {
            // 3. 获取文件列表
            File[] files = listFiles(directory);

            if (files == null) {
                logError("无法获取文件列表: " + directory.getAbsolutePath());
                return false;
            }

            // 4. 备份文件列表（避免在遍历过程中修改）
            for (File file : files) {
                if (file != null && file.exists()) {
                    filesToDelete.add(file);
                }
            }

            logSuccess("开始删除目录下 " + filesToDelete.size() + " 个文件: " + directory.getAbsolutePath());

            // 5. 递归删除每个文件
            boolean allSuccess = true;

            // Unlike deleteRecursively, this loop keeps going after a failure. Every top-level
            // entry is attempted, and the result is false if any of them failed.
            for (File file : filesToDelete) {
                if (!deleteRecursively(file)) {
                    allSuccess = false;
                    logWarn("删除文件失败: " + file.getAbsolutePath());
                }
            }

            if (allSuccess) {
                logSuccess("成功删除目录下所有文件: " + directory.getAbsolutePath() + ", 文件数量: " + filesToDelete.size());
            } else {
                logWarn("部分文件删除失败，目录: " + directory.getAbsolutePath());
            }

            return allSuccess;
        } catch (SecurityException e) {
            logError("安全异常，无权限访问目录: " + directory.getAbsolutePath(), e);
            return false;
        } catch (Exception e) {
            logError("删除文件时发生未知异常: " + directory.getAbsolutePath(), e);
            return false;
        }
    }


    private static void logInfo(String message) {
        LogUtils.LOGI2File(TAG, message);
    }

    private static void logError(String message) {
        LogUtils.LOGE2File(TAG, message);
    }

    private static void logWarn(String message) {
        LogUtils.LOGW2File(TAG, message);
    }

    private static void logError(String message, Throwable e) {
        LogUtils.LOGE2File(TAG, message, e);
    }

    /**
     * Logs at info level, the same as logInfo; the separate name only marks success messages.
     */
    private static void logSuccess(String message) {
        LogUtils.LOGI2File(TAG, message);
    }
}
