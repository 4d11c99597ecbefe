package lib.zdd.push.receiver;

/**
 * jpush通知类配置项目
 */
public class PushConfig {

}
