/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package cn.privivio.androidzqhua.event;

public class OrderPaymentEvent {
}
