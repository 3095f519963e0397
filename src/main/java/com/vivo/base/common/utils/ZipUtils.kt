package com.vivo.base.common.utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object ZipUtils {
    private fun isSafeEntryName(entryName: String?): Boolean {
        if (entryName == null) {
            return false
        }
        // Entries whose names contain "../" are skipped without aborting the rest of the archive.
        if (entryName.contains("../")) {
            VTouchLog.debug("ZipUtils", "entry has “../”, may zipperDown")
            return false
        }
        return true
    }

    @Throws(IOException::class)
    private fun extractEntry(entry: ZipEntry, zipFile: ZipFile, fileDir: File) {
        if (!isSafeEntryName(entry.name)) {
            return
        }
        val fileInputStream: InputStream? = zipFile.getInputStream(entry)
        val f = File(fileDir.absolutePath + File.separator + entry.name)
        // An existing file at the target path is removed first. A non-empty directory is not
        // deleted, so its contents remain.
        if (f.exists()) {
            f.delete()
        }
        if (entry.isDirectory) {
            //如果是目录则创建目录
            f.mkdirs()
        } else {
            //创建file并写入输入流message
            f.createNewFile()
            val fileOutputStream: FileOutputStream = FileOutputStream(f)
            val buff = ByteArray(1024)
            var ch = 1
            try {
                // Copies in 1 KB chunks until read returns less than 1. Both streams are closed on
                // success and on failure, and the error is rethrown to unzip.
                while (ch > 0) {
                    ch = fileInputStream!!.read(buff)
                    if (ch < 1) {
                        break
                    }
                    fileOutputStream.write(buff, 0, ch)
                    fileOutputStream.flush()
                }
            } catch (th: Throwable) {
                fileInputStream?.close()
                fileOutputStream.close()
                throw th
            }
            fileInputStream!!.close()
            fileOutputStream.close()
        }
    }

    fun unzip(zipFilePath: String, sourcePath: String): String {
        var parentFile: File? = null
        //存放文件的路径
        try {
            val file = File(zipFilePath)
            if (!file.exists()) {
                throw NullPointerException("zip file not exit")
            }
            val fileName = file.getName()
            if (!fileName.endsWith("zip")) {
                throw IllegalArgumentException("file type is not zip")
            }
            //解压目标目录
            val zipFileDirPath = sourcePath + File.separator + file.getName().replace(".zip", "")
            parentFile = File(zipFileDirPath)
            if (!parentFile.exists()) {
                val result = parentFile.mkdirs()
                VTouchLog.debug("ZipUtils", "file not exit,create fileDir" + parentFile.absolutePath + ",result:" + result)
            }
            //压缩文件
            val zip = ZipFile(file)
            //获取zip包中的每一个zip实体对象
            val entryIterator = zip.entries()
            while (entryIterator.hasMoreElements()) {
                val entry = entryIterator.nextElement()
                //解压zip包中的单个文件
                extractEntry(entry, zip, parentFile)
            }
            return parentFile.absolutePath
        } catch (e: Exception) {
            parentFile?.let { IoUtils.clearDirectory(it) }
            VTouchLog.errorWithThrowable("ZipUtils", "clear folder exception", e)
            return ""
        }
    }

}
