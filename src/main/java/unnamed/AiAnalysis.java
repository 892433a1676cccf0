package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A validated AI analysis of the browsing statistics: seven overview paragraphs (overview, trend,
 * types, authors, topics, features, hours) and the optional portrait group (title, portrait,
 * contrasts, questions), with the compact JSON document they were read from.
 */
public final class AiAnalysis {
    /** Labels of the seven overview paragraphs. */
    public static final String[] SECTION_LABELS = {"浏览概览", "浏览趋势", "帖子类型占比", "作者排行", "话题排行", "模块功能排行", "浏览时段分布"};

    public final String[] paragraphs;
    public final String overview;
    public final String browsingTrend;
    public final String contentMix;
    public final String authorContact;
    public final String topicContact;
    public final String featureUse;
    public final String timeRhythm;
    /** The portrait title, "" without a portrait. */
    public final String summaryTitle;
    /** The portrait text, "" without a portrait. */
    public final String summaryText;
    /** The same as summaryText. */
    public final String portrait;
    public final String comparison;
    public final String openQuestions;
    /** The parts of the portrait group, empty when the reply had none. */
    public final List fields;
    /** The accepted reply as compact JSON. */
    public final String document;
    /** The heading of the analysis: the portrait title, else "AI 分析". */
    public final String label;
    /** The same as label. */
    public final String summary;

    public AiAnalysis(String[] paragraphs, String[] portrait, String document) {
        this.paragraphs = paragraphs.clone();
        this.overview = paragraphs[0];
        this.browsingTrend = paragraphs[1];
        this.contentMix = paragraphs[2];
        this.authorContact = paragraphs[3];
        this.topicContact = paragraphs[4];
        this.featureUse = paragraphs[5];
        this.timeRhythm = paragraphs[6];
        this.summaryTitle = portrait[0];
        this.summaryText = portrait[1];
        this.portrait = portrait[1];
        this.comparison = portrait[2];
        this.openQuestions = portrait[3];
        List parts = new ArrayList();
        for (String part : portrait) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        this.fields = Collections.unmodifiableList(parts);
        this.document = document;
        this.label = summaryTitle.isEmpty() ? "AI 分析" : summaryTitle;
        this.summary = label;
    }

    /**
     * The reply an analysis asks the model for, as parseAnalysisJson and AnalysisRun accept it:
     * one JSON object of the eleven keys (each with its label where the screens give one), string
     * values within their limits.
     */
    public static String instructions() {
        String[] overview = HookSupport.overviewSectionKeys, portrait = HookSupport.portraitSectionKeys;
        String[] portraitLabels = {"", "", "前后对照", "待确认的问题"};
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < overview.length + portrait.length; i++) {
            String label = i < overview.length ? HookSupport.sectionLabels[i] : portraitLabels[i - overview.length];
            keys.append(i > 0 ? "、" : "").append(i < overview.length ? overview[i] : portrait[i - overview.length])
                    .append(label.isEmpty() ? "" : "（" + label + "）");
        }
        return "只输出一个 JSON 对象，不含其他文字。对象恰好包含以下 " + (overview.length + portrait.length) + " 个键，值均为非空字符串："
                + keys + "。" + portrait[0] + " 不超过 40 字，其余每项不超过 600 字，整个对象不超过 4000 字。";
    }

    /** The whole analysis as text: each section under its label, then the portrait. */
    public String summary() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < paragraphs.length && i < SECTION_LABELS.length; i++) {
            if (out.length() > 0) {
                out.append("\n\n");
            }
            out.append(SECTION_LABELS[i]).append('\n').append(paragraphs[i]);
        }
        if (!fields.isEmpty()) {
            out.append("\n\n").append(summaryTitle).append('\n').append(summaryText);
            out.append("\n\n前后对照\n").append(comparison);
            out.append("\n\n待确认的问题\n").append(openQuestions);
        }
        return out.toString();
    }
}
