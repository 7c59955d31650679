-- 题库 tiku.db: rebuild with  sqlite3 src/main/assets/tiku.db < src/main/tiku.sql
-- errorAndCollection 0 (1 = in 错题/收藏), tag 1 (0 marks where order mode resumes), luanxu -1 (still in the random pool)

CREATE TABLE single_biandian (ID INTEGER PRIMARY KEY, question TEXT, answerA TEXT, answerB TEXT, answerC TEXT, answerD TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO single_biandian (ID, question, answerA, answerB, answerC, answerD, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '变压器油的主要作用是（  ）。', 'A．绝缘和散热', 'B．润滑', 'C．防锈', 'D．灭弧和润滑', 'A', 0, 1, -1, '变压器油作用', 'byqyzy');
INSERT INTO single_biandian (ID, question, answerA, answerB, answerC, answerD, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '电流互感器二次侧在运行中严禁（  ）。', 'A．接地', 'B．短路', 'C．开路', 'D．接入仪表', 'C', 0, 1, -1, '电流互感器二次', 'dlhgqec');
INSERT INTO single_biandian (ID, question, answerA, answerB, answerC, answerD, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '隔离开关的主要作用是（  ）。', 'A．切断负荷电流', 'B．切断短路电流', 'C．形成明显的断开点', 'D．调节电压', 'C', 0, 1, -1, '隔离开关作用', 'glkgzy');
INSERT INTO single_biandian (ID, question, answerA, answerB, answerC, answerD, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (4, '断路器的主要作用是（  ）。', 'A．只能切断负荷电流', 'B．切断负荷电流和短路电流', 'C．形成明显的断开点', 'D．测量电流', 'B', 0, 1, -1, '断路器作用', 'dlqzy');

CREATE TABLE mult_biandian (ID INTEGER PRIMARY KEY, question TEXT, answerA TEXT, answerB TEXT, answerC TEXT, answerD TEXT, answerE TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO mult_biandian (ID, question, answerA, answerB, answerC, answerD, answerE, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '变电站常用的一次设备有（  ）。', 'A．变压器', 'B．继电器', 'C．断路器', 'D．隔离开关', NULL, 'ACD', 0, 1, -1, '一次设备', 'ycsb');
INSERT INTO mult_biandian (ID, question, answerA, answerB, answerC, answerD, answerE, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '倒闸操作前应核对的内容有（  ）。', 'A．设备名称', 'B．设备编号', 'C．设备位置', 'D．天气预报', 'E．拉合方向', 'ABCE', 0, 1, -1, '倒闸操作核对', 'dzczhd');
INSERT INTO mult_biandian (ID, question, answerA, answerB, answerC, answerD, answerE, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '电气设备着火时可使用的灭火器有（  ）。', 'A．干粉灭火器', 'B．二氧化碳灭火器', 'C．泡沫灭火器', 'D．水', NULL, 'AB', 0, 1, -1, '电气灭火', 'dqmh');

CREATE TABLE judgement_biandian (ID INTEGER PRIMARY KEY, question TEXT, answer INTEGER, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO judgement_biandian (ID, question, answer, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '电流互感器二次侧可以开路运行。', 0, '错误。电流互感器二次侧开路会产生高电压，危及人身和设备安全。', 0, 1, -1, '电流互感器开路', 'dlhgqkl');
INSERT INTO judgement_biandian (ID, question, answer, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '隔离开关可以拉合无故障的电压互感器。', 1, '正确。隔离开关可以拉合无故障的电压互感器和避雷器。', 0, 1, -1, '隔离开关拉合', 'glkglh');
INSERT INTO judgement_biandian (ID, question, answer, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '变压器的铁芯必须一点接地。', 1, '正确。铁芯多点接地会形成环流，使铁芯发热。', 0, 1, -1, '铁芯接地', 'txjd');

CREATE TABLE blanks_biandian (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER);
INSERT INTO blanks_biandian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (1, '变压器的主要组成部分是铁芯和______。', '绕组', 0, 1, -1);
INSERT INTO blanks_biandian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (2, '电力系统中性点接地方式有直接接地、经消弧线圈接地和______。', '不接地', 0, 1, -1);
INSERT INTO blanks_biandian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (3, '倒闸操作必须由______人执行，其中一人监护。', '两', 0, 1, -1);

CREATE TABLE shortanswer_biandian (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER);
INSERT INTO shortanswer_biandian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (1, '简述变压器并列运行的条件。', '接线组别相同；电压比相等；短路电压相等；容量比不宜超过3:1。', 0, 1, -1);
INSERT INTO shortanswer_biandian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (2, '简述倒闸操作的基本原则。', '停电时先断开断路器，再拉开负荷侧隔离开关，后拉开电源侧隔离开关，送电顺序相反；严禁带负荷拉合隔离开关。', 0, 1, -1);
INSERT INTO shortanswer_biandian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (3, '什么是变电站的“五防”？', '防止误分合断路器；防止带负荷拉合隔离开关；防止带电挂接地线；防止带接地线合闸；防止误入带电间隔。', 0, 1, -1);

CREATE TABLE discuss_biandian (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO discuss_biandian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '变压器油位异常降低的原因有哪些？', '长期渗漏油；检修后未及时补油；油温过低；油枕容量不足。', 0, 1, -1, '变压器油位降低', 'byqywjd');
INSERT INTO discuss_biandian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '断路器拒分时应如何处理？', '立即报告调度，隔离拒分的断路器，用上一级断路器切除故障，查明原因后处理。', 0, 1, -1, '断路器拒分', 'dlqjf');
INSERT INTO discuss_biandian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '电压互感器二次侧为什么不能短路？', '二次短路电流很大，会烧毁互感器，因此二次侧应装熔断器保护。', 0, 1, -1, '电压互感器短路', 'dyhgqdl');

CREATE TABLE case_biandian (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO case_biandian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '某变电站运行人员未核对设备编号就拉开隔离开关，造成带负荷拉刀闸。请分析原因并提出防范措施。', '原因：未执行操作票核对制度，无人监护，防误闭锁失效。措施：严格执行操作票和监护制度，操作前核对设备名称编号，完善五防闭锁。', 0, 1, -1, '带负荷拉刀闸', 'dfhldz');
INSERT INTO case_biandian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '某主变压器重瓦斯保护动作跳闸，请分析可能的原因及处理步骤。', '原因：内部故障、油位过低或二次回路误动。处理：检查外观和油色，取气分析，试验合格前不得投运。', 0, 1, -1, '重瓦斯动作', 'zwsdz');
INSERT INTO case_biandian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '某站直流系统发生一点接地，请说明查找方法。', '采用拉路法分段查找，先拉信号和照明回路，后拉操作和保护回路，并防止保护误动。', 0, 1, -1, '直流接地', 'zljd');

CREATE TABLE single_xianlu (ID INTEGER PRIMARY KEY, question TEXT, answerA TEXT, answerB TEXT, answerC TEXT, answerD TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO single_xianlu (ID, question, answerA, answerB, answerC, answerD, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '架空线路导线最常用的材料是（  ）。', 'A．铜', 'B．钢芯铝绞线', 'C．铁', 'D．银', 'B', 0, 1, -1, '架空导线材料', 'jkdxcl');
INSERT INTO single_xianlu (ID, question, answerA, answerB, answerC, answerD, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '线路绝缘子的作用是（  ）。', 'A．导电', 'B．支持导线并使其与杆塔绝缘', 'C．防雷', 'D．测量', 'B', 0, 1, -1, '绝缘子作用', 'jyzzy');
INSERT INTO single_xianlu (ID, question, answerA, answerB, answerC, answerD, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '避雷线的主要作用是（  ）。', 'A．防止直击雷', 'B．降低电压', 'C．提高电流', 'D．支撑导线', 'A', 0, 1, -1, '避雷线作用', 'blxzy');

CREATE TABLE mult_xianlu (ID INTEGER PRIMARY KEY, question TEXT, answerA TEXT, answerB TEXT, answerC TEXT, answerD TEXT, answerE TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO mult_xianlu (ID, question, answerA, answerB, answerC, answerD, answerE, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '架空线路的主要元件有（  ）。', 'A．导线', 'B．杆塔', 'C．绝缘子', 'D．变压器', 'E．金具', 'ABCE', 0, 1, -1, '架空线路元件', 'jkxlyj');
INSERT INTO mult_xianlu (ID, question, answerA, answerB, answerC, answerD, answerE, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '线路巡视的种类有（  ）。', 'A．定期巡视', 'B．特殊巡视', 'C．夜间巡视', 'D．随意巡视', NULL, 'ABC', 0, 1, -1, '线路巡视种类', 'xlxszl');
INSERT INTO mult_xianlu (ID, question, answerA, answerB, answerC, answerD, answerE, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '导线常见的损伤有（  ）。', 'A．断股', 'B．磨损', 'C．加粗', 'D．锈蚀', NULL, 'ABD', 0, 1, -1, '导线损伤', 'dxss');

CREATE TABLE judgement_xianlu (ID INTEGER PRIMARY KEY, question TEXT, answer INTEGER, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO judgement_xianlu (ID, question, answer, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '带电作业时可以不设专人监护。', 0, '错误。带电作业必须设专人监护。', 0, 1, -1, '带电作业监护', 'ddzyjh');
INSERT INTO judgement_xianlu (ID, question, answer, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '雷雨天巡线时应远离杆塔和避雷线。', 1, '正确。这样可以防止雷击和跨步电压伤人。', 0, 1, -1, '雷雨巡线', 'lyxx');
INSERT INTO judgement_xianlu (ID, question, answer, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '导线弧垂越小越好。', 0, '错误。弧垂过小时导线张力过大，容易断线。', 0, 1, -1, '导线弧垂', 'dxhc');

CREATE TABLE blanks_xianlu (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER);
INSERT INTO blanks_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (1, '架空线路的档距是指相邻两基杆塔之间的______距离。', '水平', 0, 1, -1);
INSERT INTO blanks_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (2, '线路停电检修时，应在工作地段两端______。', '验电并装设接地线', 0, 1, -1);
INSERT INTO blanks_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (3, '绝缘子表面污秽在潮湿天气下容易引起______。', '污闪', 0, 1, -1);

CREATE TABLE shortanswer_xianlu (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER);
INSERT INTO shortanswer_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (1, '简述线路巡视的主要内容。', '检查杆塔、导线、绝缘子、金具、接地装置和通道情况，发现缺陷及时记录上报。', 0, 1, -1);
INSERT INTO shortanswer_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (2, '简述导线断股的处理方法。', '断股较少时缠绕或加补修管，断股较多时切断重接或更换导线。', 0, 1, -1);
INSERT INTO shortanswer_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (3, '线路停电检修应采取哪些安全措施？', '停电、验电、装设接地线、悬挂标示牌和装设遮栏。', 0, 1, -1);

CREATE TABLE discuss_xianlu (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO discuss_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '线路发生单相接地时有哪些现象？', '接地相电压降低，非接地相电压升高，接地信号动作。', 0, 1, -1, '单相接地现象', 'dxjdxx');
INSERT INTO discuss_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '如何防止线路覆冰事故？', '加强覆冰观测，采取融冰措施，提高线路的抗冰设计能力。', 0, 1, -1, '线路覆冰', 'xlfb');
INSERT INTO discuss_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '杆塔倾斜的原因有哪些？', '基础下沉、拉线松弛、外力碰撞、导线张力不平衡。', 0, 1, -1, '杆塔倾斜', 'gtqx');

CREATE TABLE case_xianlu (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO case_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '某110kV线路遭雷击跳闸后重合成功，巡视发现一片绝缘子闪络，请分析并提出处理意见。', '原因：雷击过电压造成绝缘子闪络。处理：登记缺陷，安排停电更换绝缘子，检查接地电阻是否合格。', 0, 1, -1, '雷击闪络', 'ljsl');
INSERT INTO case_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '施工人员在线路保护区内使用吊车，吊臂碰线造成跳闸，请分析原因及防范措施。', '原因：外力破坏，保护区管理不到位。措施：设置警示标志，加强巡视和宣传，与施工单位签订安全协议。', 0, 1, -1, '吊车碰线', 'dcpx');
INSERT INTO case_xianlu (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '某线路检修时未验电就挂接地线，幸未造成事故，请分析违反的规定。', '违反了停电后必须先验电再挂接地线的规定，应加强安全教育，严格执行工作票制度。', 0, 1, -1, '未验电挂地线', 'wydgdx');

CREATE TABLE single_peidian (ID INTEGER PRIMARY KEY, question TEXT, answerA TEXT, answerB TEXT, answerC TEXT, answerD TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO single_peidian (ID, question, answerA, answerB, answerC, answerD, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '配电变压器低压侧中性点通常采用（  ）接地方式。', 'A．不接地', 'B．经消弧线圈', 'C．直接', 'D．经大电阻', 'C', 0, 1, -1, '配变中性点接地', 'pbzxdjd');
INSERT INTO single_peidian (ID, question, answerA, answerB, answerC, answerD, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '10kV配电线路的额定电压是（  ）。', 'A．380V', 'B．10kV', 'C．35kV', 'D．110kV', 'B', 0, 1, -1, '配电线路电压', 'pdxldy');
INSERT INTO single_peidian (ID, question, answerA, answerB, answerC, answerD, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '跌落式熔断器主要用于保护（  ）。', 'A．配电变压器', 'B．发电机', 'C．输电线路', 'D．母线', 'A', 0, 1, -1, '跌落式熔断器', 'dlsrdq');

CREATE TABLE mult_peidian (ID INTEGER PRIMARY KEY, question TEXT, answerA TEXT, answerB TEXT, answerC TEXT, answerD TEXT, answerE TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO mult_peidian (ID, question, answerA, answerB, answerC, answerD, answerE, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '配电网的降损措施有（  ）。', 'A．合理选择导线截面', 'B．无功补偿', 'C．延长供电半径', 'D．调整负荷', NULL, 'ABD', 0, 1, -1, '配网降损', 'pwjs');
INSERT INTO mult_peidian (ID, question, answerA, answerB, answerC, answerD, answerE, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '配电变压器的常见异常有（  ）。', 'A．油温过高', 'B．声音异常', 'C．漏油', 'D．外壳颜色鲜艳', 'E．套管放电', 'ABCE', 0, 1, -1, '配变异常', 'pbyc');
INSERT INTO mult_peidian (ID, question, answerA, answerB, answerC, answerD, answerE, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '低压触电的急救措施包括（  ）。', 'A．迅速脱离电源', 'B．心肺复苏', 'C．立即泼水', 'D．拨打急救电话', NULL, 'ABD', 0, 1, -1, '触电急救', 'cdjj');

CREATE TABLE judgement_peidian (ID INTEGER PRIMARY KEY, question TEXT, answer INTEGER, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO judgement_peidian (ID, question, answer, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '配电变压器停电时应先断开低压侧，再断开高压侧。', 1, '正确。停电先低压后高压，送电先高压后低压。', 0, 1, -1, '配变停电顺序', 'pbtdsx');
INSERT INTO judgement_peidian (ID, question, answer, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '低压带电作业可以不戴绝缘手套。', 0, '错误。低压带电作业必须戴绝缘手套。', 0, 1, -1, '低压带电作业', 'dyddzy');
INSERT INTO judgement_peidian (ID, question, answer, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '剩余电流动作保护器能防止人身触电。', 1, '正确。剩余电流超过动作值时，保护器迅速切断电源。', 0, 1, -1, '剩余电流保护', 'sydlbh');

CREATE TABLE blanks_peidian (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER);
INSERT INTO blanks_peidian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (1, '我国低压配电系统的相电压是______V。', '220', 0, 1, -1);
INSERT INTO blanks_peidian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (2, '配电变压器的容量单位是______。', 'kVA', 0, 1, -1);
INSERT INTO blanks_peidian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (3, '无功补偿的主要目的是提高______。', '功率因数', 0, 1, -1);

CREATE TABLE shortanswer_peidian (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER);
INSERT INTO shortanswer_peidian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (1, '简述配电变压器日常巡视的内容。', '油位油色、油温、声音、套管有无破损放电、接头有无发热、外壳接地是否良好。', 0, 1, -1);
INSERT INTO shortanswer_peidian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (2, '简述低压触电急救的步骤。', '迅速脱离电源；判断意识和呼吸；需要时进行心肺复苏；同时拨打急救电话。', 0, 1, -1);
INSERT INTO shortanswer_peidian (ID, question, explaination, errorAndCollection, tag, luanxu) VALUES (3, '为什么要进行无功补偿？', '提高功率因数，减少线路损耗和电压损失，提高设备利用率。', 0, 1, -1);

CREATE TABLE discuss_peidian (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO discuss_peidian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '配电线路跳闸后应如何查找故障？', '分段试送，结合故障指示器缩小范围，沿线巡视查找故障点。', 0, 1, -1, '配线跳闸查找', 'pxtzcz');
INSERT INTO discuss_peidian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '低压线路三相负荷不平衡有什么危害？', '增加线路和变压器损耗，中性线电流增大，电压质量变差。', 0, 1, -1, '三相不平衡', 'sxbph');
INSERT INTO discuss_peidian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '配电变压器为什么要装设避雷器？', '防止雷电过电压损坏变压器绝缘。', 0, 1, -1, '配变避雷器', 'pbblq');

CREATE TABLE case_peidian (ID INTEGER PRIMARY KEY, question TEXT, explaination TEXT, errorAndCollection INTEGER, tag INTEGER, luanxu INTEGER, short TEXT, pinyin TEXT);
INSERT INTO case_peidian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (1, '某台区用户反映电压偏低，请分析原因并提出解决方法。', '原因：供电半径过长，导线截面小，负荷过重或三相不平衡。方法：调整分接头，增加布点，更换导线，平衡三相负荷。', 0, 1, -1, '台区电压偏低', 'tqdypd');
INSERT INTO case_peidian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (2, '某配电变压器低压侧熔丝频繁熔断，请分析原因。', '可能原因：负荷过大，熔丝选择过小，低压线路短路或接头接触不良发热。', 0, 1, -1, '熔丝熔断', 'rsrd');
INSERT INTO case_peidian (ID, question, explaination, errorAndCollection, tag, luanxu, short, pinyin) VALUES (3, '某村民私拉乱接电线导致触电，请提出防范措施。', '加强安全用电宣传，安装剩余电流保护器，定期检查，依法制止私拉乱接。', 0, 1, -1, '私拉乱接', 'sllj');
