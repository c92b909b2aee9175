package etc.cgutech.bluetoothboxapi;

import java.util.List;

/**
 * 功能描述：借记卡交易历史记录各对象的集合实体类
 */
public class ListData {

    /**
     * The list is stored by reference, so changes the caller makes later are seen here, and the
     * other way round.
     */
    private List<CardTransactionRecord> data;

    /**
     * 功能描述：
     * 构造函数
     *
     * @param data 借记卡交易历史记录各对象的集合
     */
    public ListData(List<CardTransactionRecord> data){
        this.data = data;
    }

    /**
     * @return 借记卡交易历史记录各对象的集合
     */
    public List<CardTransactionRecord> getData() {
        return data;
    }

    /**
     *功能描述：
     * 设置借记卡交易历史记录
     * @param data 借记卡交易历史记录各对象的集合
     */
    public void setData(List<CardTransactionRecord> data) {
        this.data = data;
    }
}
