package com.quatevex.linyi.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolService {
	private ThreadPoolService(){
		
	}

	private static ExecutorService executorService;
	private static final int THREADS = 2;
	
	
	/**
	 * Creates the pool of THREADS workers on first call and returns it afterwards; extra tasks
	 * wait in its queue. Synchronized, so callers on several threads share one pool.
	 */
	public static synchronized ExecutorService getExecutorService(){
		if(executorService == null){
			executorService = Executors.newFixedThreadPool(THREADS);
		}
		return executorService;
	}
	
	
}
