/*
 * Types the BaseNetM payload as a MoneyFlowListData wrapper, so the MoneyFlowBean list sits one
 * level deeper, under the wrapper's own data field rather than directly in the payload.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.BaseBean;
import com.dalrivia.electronics.bean.MoneyFlowBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class MoneyFlowListNetM extends BaseNetM<MoneyFlowListNetM.MoneyFlowListData> {

    public class MoneyFlowListData extends BaseBean {
        private List<MoneyFlowBean> data;

        public List<MoneyFlowBean> getData() {
            return data;
        }

        public void setData(List<MoneyFlowBean> data) {
            this.data = data;
        }
    }
}
