/*
 * Account record persisted through LitePal: extending LitePalSupport lets it be saved and queried
 * by its fields, and Serializable lets it be written as a byte stream.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class PassWord extends LitePalSupport implements Serializable{
   private long id;
   private String password;//密码
   private String zhanghao;//账号

   public PassWord() {

    }

    public long getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getZhanghao() {
        return zhanghao;
    }

    /**
     * Each setter returns this so calls chain, e.g. new PassWord().setZhanghao(z).setPassword(p).
     */
    public PassWord setId(long id) {
        this.id = id;
        return this;
    }

    public PassWord setPassword(String password) {
        this.password = password;
        return this;
    }

    public PassWord setZhanghao(String zhanghao) {
        this.zhanghao = zhanghao;
        return this;
    }
}
