package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of messages of one type (data.records); isRead 0 is unread.
 */
public class XiaoXiBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records == null ? new ArrayList<>() : records;
        }

        public static class RecordsDTO {
            private int id;
            private int isRead;
            private String createTime;
            private String title;
            private String content;

            public int getId() {
                return id;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getCreateTime() {
                return createTime == null ? "" : createTime;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public String getContent() {
                return content == null ? "" : content;
            }
        }
    }
}
