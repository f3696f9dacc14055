/*
 * Builds the privacy-policy page: it fills a set of text views from string resources and two
 * bundled HTML files, and can save all visible text to a .txt file. createContentView runs the
 * setup steps in a fixed order, and findViews must come first because every later step writes its
 * lateinit views. Each asset line goes through replacePlaceholder, which swaps an @name### token
 * for the matching string resource. setHtmlText then turns the HTML into spans and makes the link
 * text clickable. A download click walks the view tree on the IO dispatcher and writes the file
 * through MediaStoreUtils. It then shows a snack bar on the main thread whose action opens a file
 * browser.
 */
package app.privacy

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.lifecycle.coroutineScope
import app.clone.util.BrandUtils
import app.clone.util.MediaStoreUtils
import app.clone.util.PackageUtils
import app.clone.util.SystemCloneLog
import app.clone.util.startActivitySafely
import app.ui.ToolbarFragment
import com.coloros.systemclone.common.R
import com.support.appcompat.R as SupportR
import com.coui.appcompat.snackbar.COUISnackBar
import com.oplus.os.OplusUsbEnvironment
import app.linkspan.LinkHighlightSpan
import theme.ThemeColors
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every view field is lateinit and is only set in findViews, so reading one before
 * createContentView has run throws UninitializedPropertyAccessException.
 */
class PrivacyPolicyFragment : ToolbarFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var tvDownload: TextView
    private lateinit var tvProtocalText1: TextView
    private lateinit var tvProtocalText2: TextView

    private lateinit var tvBrandContact: TextView
    private lateinit var tvBrandMain: TextView
    private lateinit var tvCompany: TextView
    private lateinit var tvAddress: TextView
    private lateinit var tvPostCode: TextView
    private lateinit var updateTimeView: TextView
    private lateinit var effectiveTimeView: TextView

    /**
     * Holds the last snack bar shown; both onDownloadClick and showSavedSnackBar check isShown on
     * it so that repeated saves do not stack bars.
     */
    private var snackBar: COUISnackBar? = null

    private val placeholderRegex = "@(.*?)\\d\\d\\d"

    /**
     * Queried once, on first access, and cached for the fragment's lifetime; hasSystemFeature
     * turns any failure into false.
     */
    private val notSupportedCheck: Boolean by lazy {
        hasSystemFeature(hostContext.applicationContext, NotSupportedFeature)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.main_page_about_privacy, container, false)
        // Must run before the setup calls below, because each of them writes the views assigned
        // here.
        findViews(root)
        setupTitle()
        setupProtocolTexts()
        setupDownloadButton()
        bindBrandTexts()
        return root
    }

    private fun findViews(root: View?) {
        SystemCloneLog.debug(TAG, "initView")
        root?.run {
            tvTitle = findViewById(R.id.privacy_text_title)
            tvDownload = findViewById(R.id.download)

            tvProtocalText1 = findViewById(R.id.tv_protocal_text_1)
            tvProtocalText2 = findViewById(R.id.tv_protocal_text_2)

            tvBrandContact = findViewById(R.id.tv_brand_contact_us)
            tvBrandMain = findViewById(R.id.tv_brand_main)
            tvCompany = findViewById(R.id.tv_company)
            tvAddress = findViewById(R.id.tv_address)
            tvPostCode = findViewById(R.id.tv_post_code)
            updateTimeView = findViewById(R.id.tv_update_time)
            effectiveTimeView = findViewById(R.id.tv_effective_time)
        }
    }

    private fun setupTitle() {
        tvTitle.text = getPrivacyLinkText()
    }

    private fun setupProtocolTexts() {
        // An empty replaceText means any placeholder resource containing %s gets an empty string
        // formatted into it.
        val text1 = readAssetHtml("protocol_privacy_protect_1.html", "").toString()
        // readAssetHtml joins lines without separators, so the only newlines left come from
        // substituted resource strings; fromHtml would collapse them into spaces without the <br>
        // swap.
        tvProtocalText1.text = Html.fromHtml(text1.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY)

        val linkText = getString(R.string.privacy_protocol_043)
        // On tap, sends an explicit intent to the com.coloros.bootreg statement page with
        // statement_intent_flag 2. NEW_TASK is set on the intent.
        val statementLinkSpan = object : LinkHighlightSpan(requireContext()) {
            override fun onClick(widget: View) {
                val action = "com.coloros.bootreg.activity.statementpage"
                val intent = Intent(action)
                intent.setPackage("com.coloros.bootreg")
                intent.putExtra("statement_intent_flag", 2)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this@PrivacyPolicyFragment.startActivity(intent)
            }
        }
        // Passing checkOnBoot = false takes the branch that attaches the clickable span and the
        // movement method.
        setHtmlText(
            tvProtocalText2,
            "protocol_privacy_protect_2.html",
            linkText,
            statementLinkSpan,
            false
        )
    }

    private fun setupDownloadButton() {
        tvDownload.setOnClickListener { onDownloadClick(it) }
    }

    private fun bindBrandTexts() {
        // The system feature takes precedence, so a realme device that reports it still gets the
        // not-supported texts.
        if (isCompanyNameNotSupported()) { // 场景：不支持公司信息
            bindNotSupportedTexts()
        } else if (BrandUtils.isRealme) {
            bindOverseasTexts()
        } else { // 场景：默认品牌
            bindDomesticTexts()
        }
    }

    private fun bindNotSupportedTexts() {
        tvBrandMain.text = getString(R.string.privacy_protocol_welcome_002)
        tvBrandContact.text = getString(R.string.privacy_protocol_046)

        tvCompany.text = getString(R.string.privacy_protocol_051)
        tvAddress.text = getString(R.string.privacy_protocol_052)
        // privacy_protocol_050 is a format string; each of the three branches feeds it a different
        // postal-code resource.
        tvPostCode.text = getString(
            R.string.privacy_protocol_050,
            getString(R.string.privacy_postal_code_op)
        )
    }

    private fun bindDomesticTexts() {
        tvBrandMain.text = getString(R.string.privacy_protocol_welcome_001)
        tvBrandContact.text = getString(R.string.privacy_protocol_045)

        tvCompany.text = getString(R.string.privacy_protocol_048)
        tvAddress.text = getString(R.string.privacy_protocol_049)
        tvPostCode.text = getString(
            R.string.privacy_protocol_050,
            getString(R.string.privacy_postal_code)
        )
    }

    private fun bindOverseasTexts() {
        tvBrandMain.text = getString(R.string.privacy_protocol_welcome_003)
        tvBrandContact.text = getString(R.string.privacy_protocol_047)

        tvCompany.text = getString(R.string.privacy_protocol_053)
        tvAddress.text = getString(R.string.privacy_protocol_054)
        tvPostCode.text = getString(
            R.string.privacy_protocol_050,
            getString(R.string.privacy_postal_code_rm)
        )
    }

    private fun getPrivacyLinkText(): String {
        return requireActivity().getString(R.string.check_privacy_link_string)
    }

    private fun isCompanyNameNotSupported(): Boolean {
        return notSupportedCheck
    }

    /**
     * statementLinkSpan is typed Any because setSpan accepts any object as a span.
     */
    private fun setHtmlText(
        tv: TextView,
        filename: String,
        linkText: String,
        statementLinkSpan: Any,
        checkOnBoot: Boolean
    ) {
        val sb: StringBuffer = readAssetHtml(filename, replaceText = linkText)
        val spanned = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY)
        // With checkOnBoot true the HTML is shown as parsed, with no link span and no movement
        // method.
        if (checkOnBoot) {
            tv.text = spanned
        } else {
            // Without LinkMovementMethod, the LinkHighlightSpan on the text would never receive
            // taps.
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.text = addLinkSpan(spanned, linkText, statementLinkSpan)
        }
    }

    /**
     *
     * 给html格式字符串处理添加点击跳转功能
     *
     * @param from 原始html格式字符串
     * @param to 原始to字符串
     * @param clickSpan 字符串的点击跳转
     * @return SpannableStringBuilder
     */
    private fun addLinkSpan(
        from: CharSequence,
        to: String,
        clickSpan: Any
    ): SpannableStringBuilder {
        // Only the first occurrence in the rendered text gets spans, so linkText must appear there
        // verbatim. Example: "Read the Statement now" with "Statement" gives start 9 and end 18.
        val start = from.indexOf(to)
        val end = start + to.length
        val spannable = SpannableStringBuilder(from)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the click
        // span.
        spannable.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //设置前景色
        val color = ThemeColors.getColor(requireActivity(), SupportR.attr.couiColorLink);
        val foregroundColorSpan = ForegroundColorSpan(color)
        spannable.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Reads the asset as UTF-8, line by line, running each line through replacePlaceholder. On an
     * IOException it logs and returns whatever was read so far, which may be empty. The reader is
     * closed in finally on both paths.
     */
    private fun readAssetHtml(filename: String, replaceText: String): StringBuffer {
        val result = StringBuffer()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(requireActivity().assets?.open(filename), "UTF-8"))
            var line = reader.readLine()
            while (line != null) {
                result.append(replacePlaceholder(line, replaceText))
                line = reader.readLine()
            }
        } catch (e: IOException) {
            SystemCloneLog.errorMessage(TAG, "[initText] e=$e")
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                SystemCloneLog.errorMessage(TAG, "[initText] finally e=$e")
            }
        }
        return result
    }

    /**
     * 将行中第一个形如 @xxx123 的资源名替换为对应词条,
     * 词条含%s占位符时以HTML形式格式化replaceText
     *
     * @param line 原始String
     * @param replaceText 需要替换的文本
     * @return 替换后的String
     */
    private fun replacePlaceholder(line: String, replaceText: String): String {
        var newLine = line
        try {
            // A package context for the app's own package is created anew for every line read.
            val packageResources: Resources? =
                context?.createPackageContext(context?.packageName, Context.CONTEXT_IGNORE_SECURITY)
                    ?.resources
            if (packageResources != null) {
                val matcher =
                    Pattern.compile(placeholderRegex).matcher(newLine)
                // Only the first token found is looked up, but replace below swaps every
                // occurrence of that same token in the line. A different second token on the same
                // line stays as it is.
                if (matcher.find()) {
                    val res = matcher.group()
                    // getIdentifier returns 0 for an unknown name, and getText(0) then throws
                    // Resources.NotFoundException. The catch below logs it and the line is
                    // returned unchanged.
                    val translatableResId: Int = packageResources.getIdentifier(
                        res.removePrefix("@"), "string", context?.packageName
                    )

                    var transString = packageResources.getText(translatableResId).toString()
                    if (transString.contains("%s")) {
                        // The formatted result is flattened with toString, so only its plain text
                        // reaches the line.
                        transString = formatHtmlResource(packageResources, resID = translatableResId, replaceText).toString()
                    }
                    newLine = newLine.replace(res, transString)
                }
            }
        } catch (e: Throwable) {
            SystemCloneLog.errorMessage(TAG, "getTranslateLineText error throws " + e.message)
        }
        return newLine
    }

    private fun formatHtmlResource(
        res: Resources,
        @StringRes resID: Int,
        vararg formatArgs: Any?
    ): CharSequence {
        // getText keeps the resource's styling spans, and toHtml turns them into markup before
        // String.format fills %s. fromHtml then parses the result back into spans.
        val toHtml = String
            .format(
                HtmlCompat.toHtml(
                    SpannedString.valueOf(
                        res.getText(resID)
                    ), HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
                ), *formatArgs
            )
        return HtmlCompat.fromHtml(toHtml, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    private fun onDownloadClick(view: View) {
        SystemCloneLog.debug(TAG, "initDownload click")
        // 防抖
        if (snackBar?.isShown == true) {
            SystemCloneLog.debug(TAG, "SnackBar is showing,return")
            return
        }
        // The coroutine runs on IO because it writes a file. It is launched in the fragment's
        // lifecycle scope, so it is cancelled when that lifecycle is destroyed.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            val title = getString(R.string.sysclone_app_name)
            val pathDownloads =
                File.separator + title
            // browsePath is relative, "Download" plus the app-name folder, and is used for the
            // file-manager directory. path is the full save location and also serves as a fallback
            // label.
            val browsePath = Environment.DIRECTORY_DOWNLOADS + pathDownloads
            val path = MediaStoreUtils.downloadPath + pathDownloads
            // 此处入参统一格式为*.txt
            val filename = getString(R.string.check_privacy_link_string) + ".txt"
            val contentView = requireView() as ViewGroup
            MediaStoreUtils.saveTextToFile(collectTexts(contentView), path, filename)
            // The snack bar touches UI, so it is shown on the main dispatcher.
            withContext(Dispatchers.Main) {
                showSavedSnackBar(browsePath, browseName = path)
            }
        }
    }

    /**
     * 获取所有TextView的文本(下载按钮除外),标题后追加换行符
     */
    private fun collectTexts(contentView: ViewGroup): List<String> {
        val resultList = mutableListOf<String>()
        for (i in 0 until contentView.childCount) {
            val child = contentView.getChildAt(i)
            if (child is TextView) {
                if (child.id != R.id.download) {
                    resultList.add(child.text.toString())
                    // add the line separator after title
                    if (child.id == R.id.privacy_text_title) {
                        resultList.add("\n")
                    }
                }
            } else if (child is ViewGroup) {
                resultList.addAll(collectTexts(child))
            }
        }
        return resultList
    }

    private fun showSavedSnackBar(browsePath: String, browseName: String) {
        // Returns without showing anything if the fragment has detached while the file was being
        // written.
        val ctx = context ?: return
        if (snackBar?.isShown == true) {
            SystemCloneLog.debug(TAG, "SnackBar is showing,return")
            return
        }
        // Tries two file-manager packages in turn and falls back to the system downloads view.
        // setPackage is never called; packageName is used only to look up the label shown in the
        // message.
        var packageName = "com.coloros.filemanager"
        val gotoIntent = Intent()
        if (PackageUtils.isAppEnabled(ctx, packageName)) {
            // 打开内部存储卡指定目录
            gotoIntent.setAction("oplus.intent.action.filemanager.BROWSER_FILE")
            // The directory is the internal-storage root joined with the relative Download path
            // built in onDownloadClick.
            gotoIntent.putExtra(
                "CurrentDir",
                OplusUsbEnvironment.getInternalPath(ctx) + File.separator + browsePath
            )
        } else {
            packageName = "com.oneplus.filemanager"
            if (PackageUtils.isAppEnabled(ctx, packageName)) {
                gotoIntent.setAction("oplus.intent.action.filemanager.BROWSER_FILE")
                gotoIntent.putExtra(
                    "CurrentDir",
                    OplusUsbEnvironment.getInternalPath(ctx) + File.separator + browsePath
                )
            } else {
                gotoIntent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS)
                packageName = "com.google.android.documentsui"
            }
        }
        var packageLabel = PackageUtils.getPackageLabel(ctx, packageName)
        // When no label is available, for example a null or empty result, the message shows the
        // save path instead.
        if (packageLabel == null || packageLabel.isEmpty()) {
            packageLabel = browseName
        }
        val packageStr: String = getString(R.string.common_saved_to, packageLabel)
        val actionStr: String = getString(R.string.common_goto_view)
        // The bar is anchored to the activity's decor view and shown for 2000 ms.
        val bar = COUISnackBar.make(requireActivity().window.decorView, packageStr, 2000)
        bar.setAction(actionStr) { onGotoViewClick(gotoIntent, it) }
        bar.show()
        // Stored after show so that the isShown checks in both methods see it.
        snackBar = bar
    }

    /**
     * 文件浏览器入口点击
     */
    private fun onGotoViewClick(intent: Intent, view: View?) {
        requireActivity().startActivitySafely(intent)
    }

    companion object {
        private const val TAG = "PrivacyPolicyFragmentNew"
        const val NotSupportedFeature = "oplus.companyname.not.support"

        @JvmStatic
        fun hasSystemFeature(context: Context?, featureName: String): Boolean {
            return try {
                context?.packageManager?.hasSystemFeature(featureName) ?: false
            } catch (e: Throwable) {
                SystemCloneLog.errorMessage(TAG, "hasSystemFeature error: $featureName, $e")
                false
            }
        }
    }
}
