/*
 * Persists three protobuf nano messages as files under a profile root on external storage: the app
 * configuration, a device-wide local profile that records the current user id, and a per-user
 * profile in a subdirectory named by that id. Attachment files are also stored per user, under
 * that user's attachments directory. The constructor creates the root directory or loads the
 * existing files, and the save methods write each message back whole. The remaining methods
 * measure disk usage and delete files: those of other users, those the current user profile no
 * longer references, or single attachments. The public fields are shared state that the management
 * singletons read and mutate.
 */
package com.ralravel.storge;

import android.os.Environment;

import com.google.protobuf.nano.MessageNano;
import com.ralravel.model.protobuf.ModelUtils;
import com.ralravel.model.protobuf.composite.nano.AppConfiguration;
import com.ralravel.model.protobuf.storge.nano.Attachment;
import com.ralravel.model.protobuf.storge.nano.LocalProfile;
import com.ralravel.model.protobuf.storge.nano.UserLocalProfile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * APP 本地配置数据管理
 */
public class ApplicationProfileContext {

    /**
     * All three file names start with a dot.
     */
    private static final String APP_CONFIG_FILE_NAME = ".appconfig";               //应用程序数据
    private static final String LOCAL_PROFILE_FILE_NAME = ".localprofile";         //机器已安装的APP信息，用户描述的名称
    private static final String USER_PROFILE_FILE_NAME = ".profile";               //用户根文件，配置用户信息，用户个性配置信息

    /**
     * Absolute root ending with a separator, so the string concatenations in getAllSize can append
     * a file name directly.
     */
    public static final String PROFILE_ROOT_PATH = Environment.getExternalStorageDirectory().toString()+
            File.separator+"zing"+File.separator+"profile"+File.separator;

    /**
     * Ends with a separator, so a generated file name can be appended directly when building an
     * attachment path.
     */
    private static final String ATTACHMENTS_NAME =  "attachments"+File.separator;

    private static volatile ApplicationProfileContext INSTANCE = null;

    /**
     * Double-checked creation on the class monitor, the same monitor the management singletons
     * lock.
     */
    public static ApplicationProfileContext getInstance(){
        if (INSTANCE != null){
            return INSTANCE;
        }else{
            synchronized (ApplicationProfileContext.class){
                if (INSTANCE != null){
                    return INSTANCE;
                }else{
                    INSTANCE = new ApplicationProfileContext();
                    return INSTANCE;
                }
            }
        }
    }


    /**
     * The instance field initializers, including rootDirectory and the file handles declared
     * further down, run before this body. A new directory gets an empty user profile. If load
     * throws an IOException, the error is only printed and userProfile stays null, while appConfig
     * and localProfile keep whatever had been assigned.
     */
    private ApplicationProfileContext(){
        if (!rootDirectory.exists()){
            rootDirectory.mkdirs();
            userProfile = new UserLocalProfile();
        }else{
            try {
                load();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 应用配置信息
     */
    public AppConfiguration appConfig = new AppConfiguration();

    /** APP在本地机器上的配置信息
     */
    public LocalProfile localProfile = new LocalProfile();

    /** 当前用户配置信息
     */
    public UserLocalProfile userProfile;

    /**
     * Every path below resolves against this root, including user directories named by user id.
     */
    private File rootDirectory = new File(PROFILE_ROOT_PATH);
    private File appConfigFile = new File(rootDirectory, APP_CONFIG_FILE_NAME);
    private File localProfileFile = new File(rootDirectory, LOCAL_PROFILE_FILE_NAME);

    public void load() throws IOException {
        byte[] contents;
        // Each file is optional; a missing file leaves the default message from the field
        // initializer.
        if (appConfigFile.exists() ){
            contents = readFile(appConfigFile);
            try {
                appConfig = AppConfiguration.parseFrom(contents);
            } catch (Exception e) {
                e.printStackTrace();
                // An unparseable file is deleted and the default message is kept, so the next save
                // writes a fresh copy.
                appConfigFile.delete(); //删除缓文件，防止出错
            }
        }
        if (localProfileFile.exists() ){
            contents = readFile(localProfileFile);
            try {
                localProfile = LocalProfile.parseFrom(contents);
            } catch (Exception e) {
                e.printStackTrace();
                localProfileFile.delete(); //删除缓文件，防止出错
            }
        }
        // Runs last because the user profile path depends on the user id just read from the local
        // profile.
        loadUserProfile();
    }

    public void loadUserProfile() throws IOException {
        File file;
        byte[] contents;
        if (localProfile != null && localProfile.hasUserId()){
            // The per-user profile path is root/<userId>/.profile.
            file = new File(rootDirectory, localProfile.getUserId()+File.separator+USER_PROFILE_FILE_NAME);
            if (file.exists() ){
                contents = readFile(file);
                try {
                    userProfile = UserLocalProfile.parseFrom(contents);
                    // The early return skips the fallback below; every other outcome (no user id,
                    // no file, bad contents) ends with an empty profile.
                    return;//读取到用户的个人信息
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete(); //删除缓文件，防止出错
                }
            }
        }

        userProfile = new UserLocalProfile();
    }

    public void saveAppConfig() throws IOException {
        if (appConfig != null){
            // Each call writes the whole message over the existing file.
            writeFile(appConfig,appConfigFile);
        }
    }

    public void saveLocalProfile() throws IOException {
        if (localProfile != null){
            writeFile(localProfile,localProfileFile);
        }
    }

    public void saveUserProfile() throws IOException {
        // Without a user id there is no directory to write to, so the user profile is silently not
        // saved.
        if (localProfile != null && localProfile.hasUserId()){
            if (userProfile != null){
                writeFile(userProfile,new File(rootDirectory, localProfile.getUserId()+File.separator+USER_PROFILE_FILE_NAME));
            }
        }
    }


    /**
     * Order matches load: app config, local profile, then the user profile whose path depends on
     * the local profile's user id.
     */
    public void save() throws IOException {
        saveAppConfig();
        saveLocalProfile();
        saveUserProfile();
    }

    private void writeFile(MessageNano message,File file) throws IOException {
        if (!file.getParentFile().exists()){
            // Parent directories are created on demand, which is how a new user's directory first
            // appears.
            file.getParentFile().mkdirs(); //确保目录存在
        }
        byte[] bytes = MessageNano.toByteArray(message);
        try (OutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(bytes);
        }
    }

    private byte[] readFile(File file) throws IOException {
        // The buffer is sized to the file length, cast to int.
        byte[] contents = new byte[(int) file.length()];
        try (InputStream in = new BufferedInputStream(new FileInputStream(file)) ){
            int bytesRead = 0;
            int offset = 0;
            // The loop stops when a read fills the rest of the buffer or at end of stream. For a
            // 10-byte file, a first read of 6 moves offset to 6, and a second read of 4 equals the
            // remaining 4 and ends the loop. If the stream ends early, the trailing bytes stay
            // zero.
            while (((bytesRead = in.read(contents, offset, contents.length - offset)) != -1)
                    && (bytesRead != (contents.length - offset))) {
                offset += bytesRead;
            }
        }
        return contents;
    }

    /**
     * 获取所有记录大小
     * @return
     */
    public long getAllDataSize() {
        long length = 0;
        FileFilter fileToDirectoryFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()){
                    return true;
                }
                return false;
            }
        };
        // Only first-level directories are scanned, one per user id, and only each one's .profile
        // file is counted; attachments are not.
        File[] userDirectories = rootDirectory.listFiles(fileToDirectoryFilter);
        if (userDirectories == null || userDirectories.length <= 0) {
            return 0; //没有数据记录
        }
        File userProfile;
        for (File userDirectory : userDirectories) {
            userProfile = new File(userDirectory,USER_PROFILE_FILE_NAME);
            if (userProfile.exists() && userProfile.isFile()){
                length += userProfile.length();
            }
        }
        return length;
    }

    /**
     * 获取当前用户的数据大小
     * @return
     */
    public long getDataSize(){
        // Measures only the current user's profile file; a missing file counts as zero.
        File file = new File(rootDirectory, localProfile.getUserId()+File.separator+USER_PROFILE_FILE_NAME);
        if (file.exists() && file.isFile()){
            return file.length();
        }
        return 0L;
    }

    /**
     * 获取所有文件大小
     * @return
     */
    public long getAllSize(){
        long length = 0L;
        // File.length returns 0 for a file that does not exist, so missing config files add
        // nothing.
        File appconfig = new File(PROFILE_ROOT_PATH + APP_CONFIG_FILE_NAME);
        length += appconfig.length();
        File local = new File(PROFILE_ROOT_PATH + LOCAL_PROFILE_FILE_NAME);
        length += local.length();

        FileFilter fileToDirectoryFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()){
                    return true;
                }
                return false;
            }
        };

        File[] userDirectories = rootDirectory.listFiles(fileToDirectoryFilter);
        if (userDirectories == null || userDirectories.length <= 0) {
            return length;
        }

        File userProfile;
        File attachments;
        File[] attachmentFiles;
        for (File userDirectory : userDirectories) {
            userProfile = new File(userDirectory,USER_PROFILE_FILE_NAME);
            if (userProfile.exists() && userProfile.isFile()){
                length += userProfile.length();
            }

            attachments = new File(userDirectory, ATTACHMENTS_NAME);
            if (attachments.exists()){
                //查询所有附件文件大小
                attachmentFiles = attachments.listFiles();
                if (attachmentFiles != null && attachmentFiles.length > 0){
                    for (File file : attachmentFiles) {
                        length += file.length();
                    }
                }
            }
        }
        return length;
    }

    public long getAttachmentsSize(MessageNano messageNano){
        // ModelUtils collects the Attachment messages found in the given message. The call below
        // resolves to the Attachment[] overload, so the result is the sum of their recorded sizes,
        // not their sizes on disk.
        List<Attachment> attachments = ModelUtils.listMessages(messageNano, Attachment.class);
        return getAttachmentsSize(attachments.toArray(new Attachment[attachments.size()]));
    }

    /**
     * Elements that are not MessageNano instances are skipped; each remaining element goes through
     * the message-scanning overload.
     */
    public long getAttachmentsSize(Object[] messageNanos){
        long size = 0;
        for (Object messageNano : messageNanos) {
            if(messageNano instanceof MessageNano){
                size += getAttachmentsSize((MessageNano) messageNano);
            }
        }
        return size;
    }

    /**
     * Both keys and values are scanned, but only those that are MessageNano instances.
     */
    public long getAttachmentsSize(Map map){
        long size = 0;
        for (Object o : map.entrySet()) {
            if (o instanceof Map.Entry){
                Map.Entry entry = (Map.Entry)o;
                if (entry.getKey() instanceof MessageNano){
                    size += getAttachmentsSize((MessageNano) entry.getKey());
                }
                if (entry.getValue() instanceof MessageNano){
                    size += getAttachmentsSize((MessageNano) entry.getValue());
                }
            }
        }
        return size;
    }

    public long getAttachmentsSize(Attachment[] attachments){
        if (attachments == null){
            // A null array counts as zero.
            return 0;
        }

        long size = 0;
        for (Attachment attachment : attachments) {
            size += attachment.getSize();
        }
        return size;
    }

    /**
     * 移除不属于当前用户的缓存（以便节省空间）
     * @return 释放空间大小
     */
    public long clearOthers(){
        FileFilter fileToDirectoryFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Keeps every subdirectory except the current user's; with no current user id,
                // every subdirectory is selected.
                if (pathname.isDirectory() && (!localProfile.hasUserId() || !pathname.getName().equals(localProfile.getUserId()))){
                    return true;
                }
                return false;
            }
        };

        File[] userDirectories = rootDirectory.listFiles(fileToDirectoryFilter);
        if (userDirectories == null || userDirectories.length <= 0) {
            return 0;
        }

        File userProfile;
        File attDir;
        File[] attachments;
        long size = 0L;
        for (File userDirectory : userDirectories) {
            userProfile = new File(userDirectory,USER_PROFILE_FILE_NAME);
            if (userProfile.exists() && userProfile.isFile()){
                // Sizes are added before the delete calls and whether or not a delete succeeds, so
                // the result is the size found, not necessarily the size freed.
                size += userProfile.length();
                userProfile.delete();
            }

            attDir = new File(userDirectory, ATTACHMENTS_NAME);
            if (attDir.exists()){
                //查询所有附件文件大小
                attachments = attDir.listFiles();
                if (attachments != null && attachments.length > 0){
                    for (File file : attachments) {
                        size += file.length();
                        file.delete();
                    }
                }
                attDir.delete();
            }
            userDirectory.delete();
        }
        return size;
    }

    /**
     * 整理当前用户数据(移除不使用的附件文件)
     * @return 释放的空间大小
     */
    public long defrag(){

        // Collects the attachments still referenced anywhere in the current user profile.
        List<Attachment> attachments = ModelUtils.listMessages(userProfile, Attachment.class);
        final Set<String> attIds = new HashSet<>(attachments.size());

        for (Attachment attachment : attachments) {
            // Only the last path segment is kept, e.g. "u1/attachments/abc.jpg" gives "abc.jpg",
            // because the filter below compares bare file names.
            attIds.add(attachment.getPath().substring(attachment.getPath().lastIndexOf(File.separator)+1));
        }

        FilenameFilter attachmendFilter =new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Selects every file whose name is not referenced, so an attachment written by
                // attachFile but never recorded in userProfile is deleted here.
                if (!attIds.contains(name)){
                    return true;
                }
                return false;
            }
        };
        File attachmentsFile = new File(rootDirectory, localProfile.getUserId()+File.separator+ATTACHMENTS_NAME);
        // Only the current user's attachments directory is scanned; listFiles returns null if the
        // directory is missing, which yields zero.
        File[] files = attachmentsFile.listFiles(attachmendFilter);

        if (files != null && files.length > 0){
            long length = 0L;
            for (File file : files) {
                length += file.length();
                file.delete();
            }
            return length;
        }
        return 0;
    }

    /**
     * 增加附件文件到本地
     * @param name
     * @param inputStream
     * @return
     * @throws IOException
     */
    public Attachment attachFile(String name, InputStream inputStream) throws IOException {
        if (localProfile == null || !localProfile.hasUserId()){
            // Attachments live under the current user's directory, so without a user id nothing is
            // written and null is returned.
            return null;//不能为用户添加附件
        }
        // A random UUID names the file on disk, so two files with the same name never collide.
        String id = UUID.randomUUID().toString();

        Attachment attachment = new Attachment();
        // The caller's name goes into the id, while the path uses the UUID.
        attachment.setId(name);
        if (name == null){
            attachment.setPath(localProfile.getUserId()+File.separator+ATTACHMENTS_NAME+id);
        }else{
            int dot = name.lastIndexOf('.');
            // Only the extension of the name is kept, e.g. "photo.jpg" gives
            // "<userId>/attachments/<uuid>.jpg"; a name without a dot gives a path with no
            // extension.
            attachment.setPath(localProfile.getUserId()+File.separator+ATTACHMENTS_NAME+id+(dot >= 0 ? name.substring(dot) : ""));
        }
        // A new attachment starts as not uploaded, with zero bytes uploaded.
        attachment.setIsUploaded(0);
        attachment.setUploadedSize(0);

        byte[] buffer = new byte[1024];
        int len = 0;
        long size = 0;
        File file = new File(rootDirectory, attachment.getPath());
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Copies in 1024-byte chunks and counts the bytes actually written. The input stream
            // is not closed here, so the caller keeps ownership of it. The returned attachment is
            // not added to userProfile; the caller must record it or defrag will delete the file.
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                size += len;
            }
        }
        attachment.setSize(size);
        return attachment;
    }

    /**
     * 增加附件文件到本地
     * @param name
     * @param data
     * @return
     * @throws IOException
     */
    public Attachment attachFile(String name, byte[] data) throws IOException {
        if (localProfile == null || !localProfile.hasUserId()){
            return null;//不能为用户添加附件
        }
        String id = UUID.randomUUID().toString();

        Attachment attachment = new Attachment();
        attachment.setId(name);
        if (name == null){
            attachment.setPath(localProfile.getUserId()+File.separator+ATTACHMENTS_NAME+id);
        }else{
            int dot = name.lastIndexOf('.');
            attachment.setPath(localProfile.getUserId()+File.separator+ATTACHMENTS_NAME+id+(dot >= 0 ? name.substring(dot) : ""));
        }
        attachment.setIsUploaded(0);
        attachment.setUploadedSize(0);
        File file = new File(rootDirectory, attachment.getPath());
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        try (OutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(data);
        }
        // The size is the array length; as with the stream version, the attachment is not recorded
        // in userProfile.
        attachment.setSize(data.length);
        return attachment;
    }

    /**
     * 从本地移除附件
     * @param attachment
     * @return
     */
    public boolean removeAttachment(Attachment attachment){
        // The path is relative to the root. Only the file is deleted; any reference in the user
        // profile stays, and the result is File.delete's success flag.
        File file = new File(rootDirectory, attachment.getPath());
        return file.delete();
    }
}
