/*
 * Keeps one app's balance in a properties file under the storage root, named after a digest of the
 * provider id. The file holds two hex-encoded entries. The key entry is the device seed followed
 * by a secret. The value entry is the AES-encrypted JSON of the id and the balance. load must run
 * before any other call, because properties stays null until then; it either creates the file with
 * a random secret or rewrites the existing key with the current device seed. getBalance and
 * setBalance are synchronized on the single shared instance, and every write rewrites the whole
 * file through save.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密保存余额的属性文件
 */
public final class BalanceStore {
    private static final String keyName = HexUtil.encode("key".getBytes()); //属性名密钥
    private static final String valueName = HexUtil.encode("value".getBytes());//属性值
    
    /**
     * Created lazily inside the class-locked getInstance, so all callers share one properties
     * object.
     */
    private static BalanceStore instance = null;
    
    private Properties properties; 
    
    private BalanceStore(){}
    
    /**
     * 获取实例
     */
    public static synchronized BalanceStore getInstance(){
        if(instance==null){
            instance = new BalanceStore();
        }
        return instance;
    }
    
    /**
     * 由设备种子和传入种子生成密钥属性值
     */
    private static String buildKey(String seed) {
    	// The result is the device seed's text followed by the seed, hex-encoded; for example,
    	// device seed 12345678 and seed abc give the text 12345678abc. getSecret later drops the
    	// first eight characters, so the two agree only while that prefix is eight characters
    	// long.
    	String s = String.valueOf(AesUtil.getDeviceSeed()) + seed;
    	return HexUtil.encode(s.getBytes());
    }
    
    /** 把属性转换成Json格式并加密*/
    private byte[] toJsonBytes(int appId, long balance){
        String result = null;
        
        JSONObject attrs = new JSONObject();
        
        try {
            attrs.put("id", appId);
            attrs.put("balance", balance);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        
        result = attrs.toString();
        
        byte[] cipher = null;
        try{
            cipher = AesUtil.encrypt(result.getBytes(), getSecret());
        }catch(Exception e){
            e.printStackTrace();
        }
        
        return cipher;
    }
     
    /**
     * 保存到属性文件
     */
    private boolean save(Context context) {
        // Creates the file if it is absent, then overwrites it with every entry in properties.
        // Returns true only when both store and close complete, and false on any IO error.
        File file = new File(getFilePath(context));
        boolean flag = false;
        
        if(!file.exists()){
            try{
                file.createNewFile();
            }catch(IOException e){
                e.printStackTrace();
            }
        }
        
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            properties.store(fileOutputStream, null);

            fileOutputStream.close();
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return flag;
    }
    
    /**获取加密值的密码*/
    private byte[] getSecret(){
        // Reverses buildKey by hex-decoding the key entry and dropping its first eight characters,
        // so decoded 12345678abc yields abc. A key of eight characters or fewer gives an empty
        // secret.
        byte[] encrypted = HexUtil.decode(properties.getProperty(keyName, ""));
        String seed = new String(encrypted);
        String s = seed.length()>8? seed.substring(8):"";
        return s.getBytes();
    }
    
    /**
     * 获取路径
     */
    private static String getFilePath(Context context){
        
        StringBuilder sb = new StringBuilder();
        
        String path = StoragePaths.getRootDir(context);
        
        int appId = ProviderFactory.getProviderCenter().getProviderId(context);
        
        // The file name depends on the provider id, so each app id gets its own file: id 42 gives
        // the root dir plus the digest of "42" plus .properties.
        sb.append(path).append(DigestUtil.digest(String.valueOf(appId).getBytes())).append(".properties");
        
        return sb.toString();
    }
    
    /**
     * 获取余额
     */
    public final synchronized long getBalance(Context context){

        // Returns 0 when the value entry is missing or fails to decrypt or parse, because those
        // exceptions are swallowed below.
        byte[] encrypted = HexUtil.decode(properties.getProperty(valueName, ""));
        
        byte[] secret = getSecret();
        long balance = 0;
        
        try{
            byte[] cipherResult = AesUtil.decrypt(encrypted, secret);
            String s = new String(cipherResult);
            JSONObject attrs = new JSONObject(s);
            int appid = attrs.optInt("id",0);
            int oldappid = ProviderFactory.getProviderCenter().getProviderId(context);
            
            if(appid==oldappid){
                balance = attrs.optLong("balance", 0);
            }else{
                /*因为 appId 不同，所以当作第一次来初始化*/
            	 String newKey = buildKey(AesUtil.randomKey());
                // Clearing drops the old value entry as well, so later reads also return 0 until
                // setBalance writes again under the new key.
                properties.clear();
                properties.setProperty(keyName, newKey);
                save(context);
            }
        }catch(Exception e){
        }
        
        return balance;
    }
    
    /**
     * 设置余额
     */
    public final synchronized boolean setBalance(Context context, long balance){
        int appId = ProviderFactory.getProviderCenter().getProviderId(context);
        byte[] cipher = toJsonBytes(appId, balance);
        if(cipher==null){
            
            //> 加密失败时删除并重建属性文件后重试
            File file = new File(getFilePath(context));
            file.delete();
            
            // Because the file was just deleted, load takes its new-file branch and gives
            // properties a fresh random secret; the retry encrypts under that secret, and any
            // earlier value entry is lost.
            load(context);

            cipher = toJsonBytes(ProviderFactory.getProviderCenter().getProviderId(context), balance);
        }
        properties.setProperty(valueName, HexUtil.encode(cipher));
        // The result reflects only whether the file write succeeded.
        return save(context);
    }
    
    /**
     * 获取属性
     */
    public final Properties getProperties(){
        // Returns the live object, so changes made to it are written out by the next save.
        return this.properties;
    }
    
    /**
     * 加载密码
     */
    public final void load(Context context) {
        File file = new File(getFilePath(context));
        // Always starts from a new Properties object, discarding anything loaded earlier.
        properties = new Properties();
        
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileInputStream fileInputStream = new FileInputStream(file);
                properties.load(fileInputStream);
                // For a new file, the empty contents are loaded and a key with a random secret is
                // added and saved.
                String keyHex = buildKey(AesUtil.randomKey());
                properties.setProperty(keyName, keyHex);
                save(context);
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            FileInputStream fileInputStream;
            try {
                fileInputStream = new FileInputStream(file);
                properties.load(fileInputStream);
                fileInputStream.close();
                String s = new String(getSecret());
                // For an existing file, the secret after the prefix is kept while the prefix is
                // replaced with the current device seed, so a stored value stays decryptable.
                String newKeyHex = buildKey(s);
                properties.setProperty(keyName, newKeyHex);
                save(context);
                
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
