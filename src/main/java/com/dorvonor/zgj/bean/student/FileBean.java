/*
 * Holds four strings set by one constructor; since all four share a type, swapping two arguments
 * still compiles.
 */
package com.dorvonor.zgj.bean.student;

public class FileBean {

    public String content;
    public String fileFlow;
    public String fileName;
    public String filePath;

    public FileBean(String content, String fileFlow, String fileName, String filePath) {
        this.content = content;
        this.fileFlow = fileFlow;
        this.fileName = fileName;
        this.filePath = filePath;
    }
}
