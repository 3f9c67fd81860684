package com.lanvilio.chinapay.other;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池设置和异步任务
 * 
 */
public class TaskExecutor {

    /**
     * The priority queue is unbounded, so the pool never grows past 3 threads and the discard
     * policy does not trigger.
     */
    private BlockingQueue queue    = new PriorityBlockingQueue(5);

    /**
     * 线程池的 核心线程数为3，最大线程数为5，超时时间为3s（核心线程空闲3s后也结束）
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(3,

    5, 3, TimeUnit.SECONDS, queue, new ThreadPoolExecutor.DiscardOldestPolicy());

    protected Context          context;

    public TaskExecutor(Context context) {
        this.context = context;
        // 每次请求都新建线程池，空闲的核心线程须能结束，否则线程越积越多
        executor.allowCoreThreadTimeOut(true);
    }

    /***
     * 执行
     * 
     * @param task
     */
    public void execute(CallbackTask task) {
        // A new executor is made per TaskExecutor, and FeedbackSubmitTask creates one per request;
        // its threads end after 3 s idle.
        executor.execute(task);
    }

}
