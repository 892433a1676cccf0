/*
 * Runs one of several deferred steps chosen by kind, each carrying a target, two payload values
 * and a generation stamp. Most branches first compare the stamp with the target's current
 * generation and do nothing when it is stale, so results of cancelled or superseded work are
 * dropped. Kind 2 runs a translation and posts either a kind 3 task or a failure task to the
 * callback's main handler with the same stamp. Kind 3 then publishes or withholds the translation.
 * The other kinds finish analysis, sharing, saving, catalog loading and engine-initialization
 * timeouts.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.concurrent.ExecutorService;

public final class TaskRunnable2 implements Runnable {
   public final int kind;
   public final Object target;
   /**
    * Generation captured at creation; compared against the target's current value before acting.
    */
   public final long stamp;
   public final Object first;
   public final Object second;

   /**
    * Builds a kind 2 translation task; its argument order differs from the general constructor.
    */
   public TaskRunnable2(TranslationService filter, PromptRequest request, TranslationCallback callback, long stamp) {
      this.kind = 2;
      this.target = filter;
      this.first = request;
      this.second = callback;
      this.stamp = stamp;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      boolean matches = false;
      String message = null;
      switch(kind) {
      case 0: {
         CancellableJob job = (CancellableJob)this.target;
         long generation = this.stamp;
         Parser parser = (Parser)this.first;
         Object result = this.second;
         // A closed job or a newer generation means the result is no longer wanted.
         if (job.closed || job.generation != generation) {
            return;
         }

         parser.invoke(result);
         return;
      }
      case 1: {
         CancellableJob job = (CancellableJob)this.target;
         long generation = this.stamp;
         Parser parser = (Parser)this.first;
         Throwable error = (Throwable)this.second;
         if (job.closed || job.generation != generation) {
            return;
         }

         parser.invoke(error);
         return;
      }
      case 2: {
         TranslationService filter = (TranslationService)this.target;
         PromptRequest request = (PromptRequest)this.first;
         TranslationCallback callback = (TranslationCallback)this.second;
         long generation = this.stamp;
         try {
            String translated = filter.applyFilter(request);
            // The result reaches the main handler as a kind 3 task carrying the same stamp, so a
            // newer request can invalidate it before it runs.
            callback.mainHandler.post(new TaskRunnable2(3, generation, callback, request, translated));
         } catch (Exception e) {
            callback.mainHandler.post(new TranslateFailureRunnable(callback, generation, e));
         }
         return;
      }
      case 3: {
         TranslationCallback callback = (TranslationCallback)this.target;
         long generation = this.stamp;
         PromptRequest request = (PromptRequest)this.first;
         String translated = (String)this.second;
         // Only the latest request of an active callback is applied; stale results are dropped
         // without touching busy state.
         if (callback.active && generation == callback.requestStamp) {
            callback.setBusy(false);
            SettingsStore settings = callback.settings;

            // The translation is only shown if the stored settings still match the request
            try {
               // A failure to load or compare the config leaves matches false, so the translation
               // is withheld as if settings had changed.
               matches = ((String)request.params).equals((String)TranslationModelDialog.loadConfigSync(settings, request.name).value);
            } catch (RuntimeException e) {
            }

            ParcelableMutableState translatedState = callback.translatedState;
            if (matches) {
               translatedState.setValue(translated);
               callback.setMessage(null);

               try {
                  // A failure to record the interaction does not undo the displayed result.
                  LocalAnalysisStore.recordInteraction("ai_translation", "AI 翻译");
               } catch (RuntimeException e) {
               }
            } else {
               translatedState.setValue(null);
               callback.setMessage("模型或目标语言已变化，旧译文未显示，请重新翻译。");
            }
         }

         return;
      }
      case 4: {
         LogViewModel model = (LogViewModel)this.target;
         long generation = this.stamp;
         AiAnalysis analysis = (AiAnalysis)this.first;
         AnalysisRun run = (AnalysisRun)this.second;
         // Stale analysis results leave model state untouched.
         if (model.isCurrent(generation)) {
            model.selectedRecord.setValue(analysis);
            model.requestTime = System.currentTimeMillis();
            model.lastQuery = run.endpoint;
            model.activeRequest = null;
            model.setLoading(false);
            model.statusText.setValue("分析完成");
            LocalAnalysisStore.recordInteraction("ai_analysis", "AI 统计分析");
         }

         return;
      }
      case 5: {
         LogViewModel model = (LogViewModel)this.target;
         long generation = this.stamp;
         ShareHandoff handoff = (ShareHandoff)this.first;
         OperationTrace trace = (OperationTrace)this.second;
         // A stale share is cancelled instead of opened.
         if (!model.isCurrent(generation)) {
            ExecutorService executor = ExecutorExtensions.executor;
            handoff.cancel();
         } else {
            model.setLoading(false);

            try {
               model.activity.startActivity(handoff.createIntent());
               handoff.markHandedOff();
               model.statusText.setValue("报告已保存，可通过系统菜单分享");
               trace.finish("SUCCESS", "report_saved_and_handoff_accepted", "save_confirmed=true; recipient_result_confirmed=false");
            } catch (RuntimeException e) {
               // If starting the share activity fails, the handoff is cleared and cancelled under
               // its own lock before the failure is reported.
               synchronized(handoff) {
                  handoff.pending = false;
                  handoff.cancel();
               }

               model.statusText.setValue("无法打开分享菜单");
               trace.recordException("android_handoff", e);
               trace.finish("FAILED", "android_handoff_failed", "recipient_result_confirmed=false");
            }
         }

         return;
      }
      case 6: {
         LogViewModel model = (LogViewModel)this.target;
         long generation = this.stamp;
         OperationTrace trace = (OperationTrace)this.first;
         String content = (String)this.second;
         if (model.isCurrent(generation)) {
            model.setLoading(false);
            model.statusText.setValue("统计文件已保存");
            // The logged size counts UTF-8 bytes, not characters: a two-character Chinese text
            // gives bytes=6.
            byte[] bytes = content.getBytes(TextCharsets.UTF_8);
            trace.finish("SUCCESS", "output_stream_closed", StringFormats.formatCounted(bytes.length, "bytes=", "; file_written=true; uploaded=false"));
         }

         return;
      }
      case 7: {
         SpeechExportSession session = (SpeechExportSession)this.target;
         long generation = this.stamp;
         BiActionHandler handler = (BiActionHandler)this.first;
         Object result = this.second;
         if (session.closed || session.cancelGeneration != generation) {
            return;
         }

         // Clearing the pending task marks the load done before the handler runs.
         session.pendingTask = null;
         boolean failed = result instanceof FailureWrapper;
         // A FailureWrapper result gives the handler null and an error message; any other result
         // goes through with a null message.
         handler.invoke(failed ? null : result, failed ? "目录读取失败，请检查接口设置；原列表保留" : message);
         return;
      }
      default: {
         SpeechExportSession session = (SpeechExportSession)this.target;
         long generation = this.stamp;
         OperationTrace trace = (OperationTrace)this.first;
         ComposeLambda2 callback = (ComposeLambda2)this.second;
         // The timeout acts only if the session is open, no newer generation has started and the
         // engine still exists.
         if (!session.closed) {
            long current = session.cancelGeneration;
            if (generation == current) {
               TextToSpeech engine = session.speechEngine;
               if (engine != null) {
                  // Bumping the generation first makes later tasks stamped with the old value,
                  // such as a kind 7 result, be ignored.
                  session.cancelGeneration = current + 1L;
                  engine.shutdown();
                  session.speechEngine = null;
                  trace.finish("TIMED_OUT", "system_engine_initialization_timeout", "selection_saved=false");
                  callback.invoke(null, "读取系统音色超时");
               }
            }
         }

         return;
      }
      }
   }

   /**
    * General constructor; argument order is kind, stamp, target, first, second.
    */
   public TaskRunnable2(int kind, long stamp, Object target, Object first, Object second) {
      this.kind = kind;
      this.target = target;
      this.stamp = stamp;
      this.first = first;
      this.second = second;
   }
}
