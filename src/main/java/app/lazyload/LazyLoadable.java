package app.lazyload;

/**
 * 简化的懒加载接口
 */
public interface LazyLoadable {
    
    /**
     * 加载数据的具体实现，由宿主实现
     */
    void loadData();

    /**
     * 检查是否可以开始加载数据
     * @return true表示可以加载，false表示需要等待
     */
    boolean isReadyToLoad();
}
