package cn.m4399.recharge;

/**
 * Stand-in for the 4399 SDK's recharge order (stubs/, not shipped).
 */
public class RechargeOrder {
}
