/*
 * Holds the router's single shared state and ties routing, injection and events together.
 * initialize must run first: it builds the ChainedDispatcher from the route table, interceptor
 * chain and event bus, registers consumers and sets up injection. Until then, dispatch and inject
 * fail on unset lateinit fields. build gives a RouteBuilder a callback, so its execute() sends the
 * built Route2 through dispatch. postEvent feeds the same event bus the dispatcher was given.
 */
package app.router

import app.consumers.ChainedDispatcher
import app.consumers.Dispatcher
import interceptor.Chain
import interceptor.InterceptorChain
import messaging.RecordConsumer
import messaging.RecordDispatcher
import app.property.PropertyMap
import app.route.BaseConsumer
import app.router.log.Logger
import inject.VariableInjector
import injection.InjectionManager
import injection.InjectionManagerImpl
import route.RouteStage
import route2.Route2
import router.table.RouteTable
import router.table.RouteTableImpl
import runner.DelayedTaskRunner

/**
 * 路由管理器
 *
 * Mechanism:
 * 1. 通过路由注册表获取消费者
 * 2. 通过Dispatcher分发路由请求
 */
object Router {
    
    /** 日志标签 */
    private val TAG = Router::class.java.simpleName

    //region properties
    /** 是否已初始化 */
    var initialized = false
        /**
         * Set true only as the last step of initialize, so it stays false if any earlier step
         * throws.
         */
        private set
    
    /** 日志门面 */
    var logger: Logger? = null

    /** 业务消费者 */
    lateinit var defaultConsumer: BaseConsumer
    
    /** 路由分发器 */
    private lateinit var dispatcher: Dispatcher
    
    /** 拦截器链 */
    private var bus: Chain = InterceptorChain()
    
    /** 注入器 */
    lateinit var variableInjector: VariableInjector

    /** 注入器 */
    private lateinit var injectionManager: InjectionManager
    
    /** 事件总线 */
    private val eventBus: RecordConsumer = RecordDispatcher()
    
    /** 路由注册表 */
    val moduleRegistry: RouteTable = RouteTableImpl()
    //endregion

    //region Initial
    /**
     * 初始化并添加消费者
     *
     * @param defaultConsumer 消费者
     */
    fun initialize(defaultConsumer: BaseConsumer) {
        DelayedTaskRunner.initialize()
        this.defaultConsumer = defaultConsumer
        moduleRegistry.init(DelayedTaskRunner.meta)
        val rd: Dispatcher = ChainedDispatcher(moduleRegistry, bus, eventBus)
        dispatcher = rd
        val consumers: List<BaseConsumer> = moduleRegistry.getInterceptors()
            .map { info ->
                info.createConsumer()
            }
        // Consumers created from the registry's interceptor entries are added before
        // defaultConsumer.
        rd.addAllConsumers(consumers)
        dispatcher.addConsumer(defaultConsumer)
        injectionManager = InjectionManagerImpl(moduleRegistry).apply {
            // variableInjector is lateinit and never assigned here, so the caller must set it
            // before initialize, or this access throws UninitializedPropertyAccessException.
            init(variableInjector)
        }
        initialized = true
    }
    //endregion

    /**
     * 派发路由
     *
     * @param route 路由
     * @return 分发结果
     */
    fun dispatch(route: Route2): Any? {
        return dispatcher.dispatch(RouteStage.create(route))
    }

    /**
     * 执行注入
     *
     * @param target 目标对象
     */
    fun inject(target: Any, clazz: Class<*>?) {
        LogFacade.logger?.d(TAG, "inject(target)")
        injectionManager.inject(target, clazz)
    }

    /**
     * 事件消费
     *
     * @param topic 事件标识
     * @param record 事件内容
     */
    fun postEvent(topic: String, record: PropertyMap) {
        eventBus.consume(topic, record)
    }

    /**
     * 为builder绑定路由分发回调
     */
    fun <T> build(builder: T): T where T : RouteBuilder {
        LogFacade.logger?.d(TAG, "build()")
        // Binds only the callback; nothing is dispatched until the builder's execute() runs.
        builder.init { dispatch(it) }
        return builder
    }
}
