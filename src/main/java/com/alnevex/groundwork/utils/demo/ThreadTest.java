/*
 * Runs a producer thread and a consumer thread that pass a value through one static field,
 * Product.value, guarded by a single shared lock. The producer waits while the slot holds a value,
 * then writes the current time in milliseconds as text and calls notify so the consumer can take
 * it. Both loops never end, so the program runs until it is killed.
 */
package com.alnevex.groundwork.utils.demo;

public class ThreadTest {
    public static void main(String[] args){
        // Both threads get this same object, since wait and notify only pair up on one monitor.
        Object lock = new Object();
        Producer producer = new Producer(lock);
        Customer customer = new Customer(lock);
        producer.start();
        customer.start();
    }

    /**
     * 静态内部类，即产品类
     */
    static class Product{
        /**
         * Null means the slot is empty; the producer fills it and the consumer resets it to null.
         */
        public static volatile String value;
    }

    /**
     * 生产者
     */
    static class Producer extends Thread{
        Object mLock;
        public Producer(Object lock){
            this.mLock = lock;
        }

        @Override
        public void run() {
            while (true){
                synchronized (mLock){
                    if(Product.value != null){
                        try {
                            // wait releases mLock while blocked, which lets the consumer enter its
                            // synchronized block.
                            mLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    Product.value = System.currentTimeMillis()+"";
                    System.out.println(Thread.currentThread().getName()+"-Producer value:"+Product.value);
                    mLock.notify();
                }
            }
        }
    }

    /**
     * 消费者
     */
    static class Customer extends Thread{
        Object mLock;
        public Customer(Object lock){
            this.mLock = lock;
        }
        @Override
        public void run() {
            while (true){
                synchronized (mLock){
                    // The consumer waits until a value exists, prints and clears it, then notifies
                    // the producer.
                    if(Product.value ==null){
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println(Thread.currentThread().getName()+"-Customer value:"+Product.value);
                    Product.value = null;
                    mLock.notify();
                }
            }
        }
    }
}
