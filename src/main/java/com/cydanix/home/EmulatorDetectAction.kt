/*
 * On an emulator, it reports device and user details to the statistics collector. Then, if the
 * config's dialog switch is on and the detected type differs from the suggested one, it posts a
 * non-cancelable hint dialog through MainDispatcher. Which dialog appears depends on the
 * EmulatorBean flags and the user's member id, and only the forcing dialog closes the app when
 * dismissed. On a device that is not detected as an emulator, nothing happens.
 */
package com.cydanix.home

import app.emulator.EmulatorDetector
import app.scheduling.MainDispatcher
import session.UserSession
import apm.sdk.ApmSdk as StatisticsReporter
import com.cydanix.feature.config.bean.EmulatorBean
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import com.daltavia.core.uikit.component.HintDialogFactory

/**
 * 模拟器检测
 */
class EmulatorDetectAction(private val bean: EmulatorBean, private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        if (EmulatorDetector.isEmulator()) {
            // 模拟器类型
            var emulatorType = EmulatorDetector.emulatorType()

            // 模拟器名字
            var emulatorName = EmulatorDetector.emulatorName()

            // 上报模拟器信息
            var reportMap = HashMap<String, String>()
            reportMap["id"] = UserSession.getInstance().getUser().id.toString()
            reportMap["member_id"] = UserSession.getInstance().getUser().member_id.toString()
            reportMap["emulator_name"] = emulatorName
            reportMap["emulator_type"] = emulatorType.toString()
            // version_name is added only while the fragment has a context, so a detached fragment
            // sends the report without it.
            fragment.context?.let { context -> reportMap["version_name"] = fragment.getVersionName(context) }
            // Reporting happens before the dialog_switch check, so every detected emulator is
            // reported even when no dialog follows.
            StatisticsReporter.getCollector().report("/detect/emulator", reportMap)

            if (!bean.dialog_switch) {
                return
            }

            // A user already on the suggested emulator type sees no dialog.
            if (emulatorType != bean.suggest_emulatorType) {
                MainDispatcher.postDelayed {
                    val forceChangeSuggestEmulator = bean.force_change_suggest_emulator
                    val forceChangeEmulatorMembers = bean.force_change_emulator_members
                    // A null member list counts as not listed, so in that case only the global
                    // force flag can bring up the forcing dialog.
                    val forceWhite = forceChangeEmulatorMembers?.let { it.contains(UserSession.getInstance().getUser().member_id) } ?: false
                    // 提示规则
                    if (forceChangeSuggestEmulator || forceWhite) {
                        HintDialogFactory.createCommonDialog {
                            setTitle("请更换模拟器或使用手机")
                            setContent("检测到您正在使用 " + emulatorName + "手机模拟器, 此模拟器对本应用的功能适配有限，为获得更好体验，请您更换为【" + bean.suggest_emulator + "】 获得更好使用体验，点击【确定】将退出本应用，请更换模拟器后使用新模拟器打开应用")
                            setContentSecondary(bean.desc)
                            setSingleText("确定")
                            // 不可取消
                            setCanceledOnTouchOutside(false)
                            setCancelable(false)
                            // Since the dialog cannot be cancelled, this runs after the single
                            // button. It calls DranoLorRouteHandler.destroyDranoLor with
                            // "changeEmulator" and then finishes the host activity, so the user
                            // leaves the app.
                            setOnDismissListener {
                                DranoLorRouteHandler.destroyDranoLor("changeEmulator")
                                fragment.requireActivity().finish()
                            }
                        }
                    } else {
                        // In the non-forced case, type 4 gets a version reminder built from the
                        // lei_dian fields, and every other type gets a plain switch suggestion.
                        when (emulatorType) {
                            // 雷电模拟器
                            4 -> {
                                HintDialogFactory.createCommonDialog {
                                    setTitle("模拟器版本提醒")
                                    setContent("检测到您正在使用【雷电模拟器】，请确保您的模拟器版本为：" + " 【" + bean.lei_dian_suggest + "】，如果非此版本请及时升级以获得更好体验")
                                    setContentSecondary(bean.lei_dian_desc)
                                    setSingleText("确定")
                                    // 不可取消
                                    setCanceledOnTouchOutside(false)
                                    setCancelable(false)
                                    // The listener is empty, so closing this reminder leaves the
                                    // app running.
                                    setOnDismissListener {
                                    }
                                }
                            }
                            else -> {
                                HintDialogFactory.createCommonDialog {
                                    setTitle("请更换模拟器或使用手机")
                                    setContent("检测到正在使用 " + emulatorName + "手机模拟器, 建议更换为 【" + bean.suggest_emulator + "】 获得更好使用体验")
                                    setContentSecondary(bean.desc)
                                    setSingleText("确定")
                                    // 不可取消
                                    setCanceledOnTouchOutside(false)
                                    setCancelable(false)
                                    // As with the reminder above, dismissing this suggestion does
                                    // nothing further, and the user keeps using the app.
                                    setOnDismissListener {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
