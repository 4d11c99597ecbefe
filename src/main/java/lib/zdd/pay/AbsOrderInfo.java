/*
 * Serializable base for an order, exposing two string forms of its parameters.
 */
package lib.zdd.pay;

import java.io.Serializable;

public abstract class AbsOrderInfo implements Serializable{

    public abstract String payParam();

    public abstract String buildParam();

}
